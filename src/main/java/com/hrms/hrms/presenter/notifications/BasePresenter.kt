/*
 * Holds the view a presenter calls back; it is null until attachView.
 */
package com.hrms.hrms.presenter.notifications

open class BasePresenter<V> {
    var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }
}
