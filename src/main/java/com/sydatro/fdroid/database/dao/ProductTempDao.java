/*
 * Copies a batch of products into temporary product and category tables. For each Product it
 * builds a ProductTemp with the same field values and inserts it. It then inserts one CategoryTemp
 * per category label, carrying the product's repositoryId and packageName. The default method
 * reaches the database and the insertion adapters by casting itself to ProductTempDao_Impl, which
 * also wraps the call in an outer transaction.
 */
package com.sydatro.fdroid.database.dao;

import androidx.room.RoomDatabase;

import com.sydatro.fdroid.database.entity.CategoryTemp;
import com.sydatro.fdroid.database.entity.Product;
import com.sydatro.fdroid.database.entity.ProductTemp;

import java.util.List;

import kotlin.io.CloseableKt;

public interface ProductTempDao {
    /**
     * Works only when this is a ProductTempDao_Impl; any other implementer fails at the cast.
     * Example: a product with categories Games and Internet yields one ProductTemp row and two
     * CategoryTemp rows that share its repositoryId and packageName.
     */
    default void putTemporary(List<Product> products) {
        CloseableKt.checkNotNullParameter("products", products);
        for (Product _structure : products) {
            CloseableKt.checkNotNullParameter("<this>", _structure);
            ProductTemp _entity = new ProductTemp(_structure.repositoryId, _structure.packageName, _structure.label, _structure.summary, _structure.description, _structure.added, _structure.updated, _structure.icon, _structure.metadataIcon, _structure.releases, _structure.categories, _structure.antiFeatures, _structure.licenses, _structure.donates, _structure.screenshots, _structure.suggestedVersionCode, _structure.author, _structure.source, _structure.web, _structure.tracker, _structure.changelog, _structure.whatsNew);
            ProductTempDao_Impl productTempDao_Impl = (ProductTempDao_Impl) this;
            RoomDatabase roomDatabase = productTempDao_Impl.__db;
            roomDatabase.assertNotSuspendingTransaction();
            // Each insert opens its own transaction. When the call comes through
            // ProductTempDao_Impl these nest inside the outer transaction, so nothing is committed
            // until that outer transaction ends.
            roomDatabase.beginTransaction();
            try {
                productTempDao_Impl.__insertionAdapterOfProductTemp.insert(new ProductTemp[]{_entity});
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.internalEndTransaction();
            }
            List<String> list = (List<String>) _structure.categories;
            for (String category : list) {
                CategoryTemp categoryTemp = new CategoryTemp();
                categoryTemp.repositoryId = _structure.repositoryId;
                String str = _structure.packageName;
                CloseableKt.checkNotNullParameter("<set-?>", str);
                categoryTemp.packageName = str;
                CloseableKt.checkNotNullParameter("<set-?>", category);
                categoryTemp.label = category;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    productTempDao_Impl.__insertionAdapterOfCategoryTemp.insert(new CategoryTemp[]{categoryTemp});
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.internalEndTransaction();
                }
            }
        }
    }
}
