package com.sydatro.fdroid.data.database.dao

// Stands for the product list's query builder, which R8 merged into io.ktor.utils.io.WriterJob:
// the SQL text in channel, the bound arguments in job.
class WriterJob(argumentCapacity: Int) {
    val channel: StringBuilder = StringBuilder()
    val job: ArrayList<String> = ArrayList(argumentCapacity)

    /** Appends a part of the SQL text, on a line of its own. */
    operator fun plusAssign(sql: String) {
        channel.append(sql).append('\n')
    }

    fun addArgument(argument: String) {
        job.add(argument)
    }
}
