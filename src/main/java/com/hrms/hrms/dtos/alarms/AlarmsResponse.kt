/*
 * Reply listing alarm times, each split into year, month, day, hour, minute and second fields.
 */
package com.hrms.hrms.dtos.alarms

class AlarmsResponse(val status: String?, val response: List<Alarm>?)

class Alarm(val year: Int, val month: Int, val day: Int, val hour: Int, val minute: Int, val second: Int)
