/*
 * Runs one HTTP request on an AsyncTask and hands the body text to an APIResponse on the main
 * thread. The constructor arguments fix everything about the request: the method, the optional
 * headers from a JSONObject, and the body, which is written only for POST. doInBackground opens
 * the connection, sends the body, reads either the normal or the error stream, and turns any
 * IOException into an empty string. onPostExecute then delivers that string.
 */
package com.hrms.hrms.asynctasks

import android.os.AsyncTask
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One HTTP call to the HRMS server off the main thread. The callback gets the response body,
 * whatever its status, or "" when the call fails.
 */
class APICall(
    private val body: String?,
    private val headers: JSONObject?,
    private val withHeaders: Boolean,
    private val isGet: Boolean,
    private val url: String,
    private val callback: APIResponse
) : AsyncTask<Void, Void, String>() {

    /**
     * Chooses the method from the body. A null body means GET; any body, even an empty one, means
     * POST.
     */
    constructor(body: String?, headers: JSONObject?, withHeaders: Boolean, url: String, callback: APIResponse) :
            this(body, headers, withHeaders, body == null, url, callback)

    interface APIResponse {
        fun onResponse(response: String?)
    }

    override fun doInBackground(vararg params: Void?): String {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Waits up to 15 s to connect and 30 s between reads. A timeout is an IOException and
            // so ends in the empty result.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.requestMethod = if (isGet) "GET" else "POST"
            // Headers are sent only when withHeaders is true and a header object was given. Each
            // value is read with getString.
            if (withHeaders && headers != null) {
                for (name in headers.keys()) {
                    connection.setRequestProperty(name, headers.getString(name))
                }
            }
            if (!isGet) {
                connection.doOutput = true
                connection.outputStream.use { it.write((body ?: "").toByteArray()) }
            }
            // A status of 400 or above reads the error stream, so the callback still receives the
            // server's error body. A null stream gives an empty string.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            stream?.bufferedReader()?.use { it.readText() } ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Runs on the main thread, so the callback may update views directly.
     */
    override fun onPostExecute(result: String) {
        callback.onResponse(result)
    }
}
