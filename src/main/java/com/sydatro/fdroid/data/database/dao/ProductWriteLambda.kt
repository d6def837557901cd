/*
 * Writes an array of products on a connection Room supplies: kind 0 inserts with replace on
 * conflict, any other kind upserts; ProductDao_Impl runs it inside a write transaction, and the
 * result is always Unit.
 */
package com.sydatro.fdroid.data.database.dao

import androidx.sqlite.SQLiteConnection
import com.sydatro.fdroid.data.database.entity.Product

internal class ProductWriteLambda(
    private val dao: ProductDao_Impl,
    private val products: Array<Product>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        when (kind) {
            0 -> dao.__insertAdapterOfProduct.insert(connection, products)
            else -> dao.__upsertAdapterOfProduct.upsert(connection, products)
        }
        return Unit
    }
}
