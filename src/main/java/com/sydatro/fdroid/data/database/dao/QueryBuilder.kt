package com.sydatro.fdroid.data.database.dao

// The product list's query builder: the SQL text in sql, the bound arguments in arguments.
class QueryBuilder(argumentCapacity: Int) {
    val sql: StringBuilder = StringBuilder()
    val arguments: ArrayList<String> = ArrayList(argumentCapacity)

    /** Appends a part of the SQL text, on a line of its own. */
    operator fun plusAssign(sql: String) {
        this.sql.append(sql).append('\n')
    }

    fun addArgument(argument: String) {
        arguments.add(argument)
    }
}
