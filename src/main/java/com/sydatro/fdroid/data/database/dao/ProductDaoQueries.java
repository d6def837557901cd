/*
 * Maps a one-byte selector to one of many database operations behind a single Function1, so each
 * instance performs one fixed query, delete, update or SQL-fragment build when invoked. The
 * selector is fixed at construction and invoke switches on it. The argument is a String for
 * branches 0, 7 and 8 and a SQLiteConnection for every other branch. Read branches prepare a
 * statement, resolve column indexes by name once, step through the rows into entity objects and
 * close the statement in a finally block; write branches step once and return Unit. Any throwable
 * leaves invoke unchanged through sneakyThrow.
 */
package com.sydatro.fdroid.data.database.dao;


import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;



import com.sydatro.fdroid.data.content.Preferences;
import com.sydatro.fdroid.data.database.entity.CategoryDetails;
import com.sydatro.fdroid.data.database.entity.Extras;
import com.sydatro.fdroid.data.database.entity.InstallTask;
import com.sydatro.fdroid.data.database.entity.Installed;
import com.sydatro.fdroid.data.database.entity.LatestSyncs;
import com.sydatro.fdroid.data.database.entity.Licenses;
import com.sydatro.fdroid.data.database.entity.ProductIconDetails;
import com.sydatro.fdroid.data.database.entity.ProductTemp;
import com.sydatro.fdroid.data.database.entity.ReleaseTemp;
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp;
import com.sydatro.fdroid.data.database.entity.Repository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ProductDaoQueries implements Function1 {

    /**
     * Selects the branch of invoke. Values 0 to 28 pick a dedicated case, and every other byte
     * value, including negatives, falls through to the default repository listing.
     */
    public final byte classId;

    /**
     * The selector is stored as given with no range check, so an unknown value selects the default
     * branch instead of failing.
     */
    public ProductDaoQueries(byte i) {
        this.classId = i;
    }

    /**
     * The runtime type of obj must match the selected branch: a String for 0, 7 and 8, and a
     * SQLiteConnection otherwise. A mismatch raises ClassCastException, which the outer catch
     * rethrows. The result is a List, Map, array, String, boxed Integer, LatestSyncs or Unit,
     * depending on the branch.
     */
    @Override
    public final Object invoke(Object obj) {
        // The try covers every branch so that checked exceptions from the helper methods, which
        // declare throws Exception, can leave invoke even though Function1.invoke declares none.
        try {
            // Shared return value for the delete and update branches, which have no result of
            // their own.
            Unit unit = Unit.INSTANCE;
            switch (classId) {
                case 0:
                    // Builds the SQL condition matching rows of the given table alias that have an applicable update
                    String alias = (String) obj;
                    // When the UpdateUnstable preference is false, releases whose releaseChannels
                    // text contains Beta are excluded. When it is true, this piece is empty and
                    // any channel qualifies. The preference is read on each call, so the returned
                    // SQL reflects the setting when the string is built, not when it is later
                    // executed.
                    String unstableFilter = ((Boolean) Preferences.get(Preferences.Key.UpdateUnstable.INSTANCE)).booleanValue() ? "" : "\n                AND rel.releaseChannels NOT LIKE '%Beta%'\n                ";
                    // Unless DisableSignatureCheck is true, a release qualifies only in two cases.
                    // Either the installed copy has no signatures (no memory_installed row or an
                    // empty value, both collapsed to '' by COALESCE), or the installed signatures
                    // text contains the release signature as a substring and that signature is
                    // non-empty. For example, installed signatures containing bb and rel.signature
                    // bb match through LIKE '%bb%'. An empty rel.signature is rejected because
                    // LIKE '%%' would match any text.
                    String signatureFilter = ((Boolean) Preferences.get(Preferences.Key.DisableSignatureCheck.INSTANCE)).booleanValue() ? "" : "\n                AND (\n                    COALESCE((SELECT i.signatures FROM memory_installed i WHERE i.packageName = " + alias + ".packageName), '') = ''\n                    OR (\n                        (SELECT i.signatures FROM memory_installed i WHERE i.packageName = " + alias + ".packageName) LIKE ('%' || rel.signature || '%')\n                        AND rel.signature != ''\n                    )\n                )\n                ";
                    // The alias is pasted into the SQL, so it must name a table or subquery of the
                    // enclosing statement that has packageName and repositoryId columns. EXISTS is
                    // true when some release of the same package in the same repository meets
                    // every condition. Its versionCode must exceed the installed one, or the hex
                    // literal when nothing is installed. It must differ from extras.ignoredVersion
                    // (-1 without an extras row), be marked compatible and pass both optional
                    // filters.
                    return StringsKt.trimIndent("\n            EXISTS (\n                SELECT 1 FROM release rel \n                WHERE rel.packageName = " + alias + ".packageName \n                AND rel.repositoryId = " + alias + ".repositoryId\n                AND rel.versionCode > COALESCE(\n                    (SELECT i.versionCode FROM memory_installed i WHERE i.packageName = " + alias + ".packageName),\n                    0xffffffff\n                )\n                AND rel.versionCode != COALESCE(\n                    (SELECT e.ignoredVersion FROM extras e WHERE e.packageName = " + alias + ".packageName),\n                    -1\n                )\n                AND rel.isCompatible = 1\n                " + unstableFilter + "\n                " + signatureFilter + "\n            )\n            ");
                // Returns the package names of extras rows with a non-zero favorite flag. The
                // order is whatever SQLite yields, since there is no ORDER BY, and an empty table
                // gives an empty list.
                case 1:
                    SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = sQLiteConnection.prepare("SELECT packageName FROM extras WHERE favorite != 0");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (prepare.step()) {
                            // Column 0 is the only selected column, so positional access is enough
                            // here without a lookup by name.
                            arrayList.add(prepare.getText(0));
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed on both normal return and exception. The
                        // connection belongs to the caller and is left open.
                        prepare.close();
                    }
                // Reads every extras row. Integer flag columns become booleans by testing for
                // non-zero, so any stored value other than 0 counts as true.
                case 2:
                    SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                    SQLiteStatement prepare2 = sQLiteConnection2.prepare("SELECT * FROM extras");
                    try {
                        // Indexes are resolved by name once before the loop, which makes the
                        // mapping independent of the table's column order. getColumnIndexOrThrow
                        // fails if a named column is absent from the result.
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "packageName");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "favorite");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "ignoreUpdates");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "ignoredVersion");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "ignoreVulns");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "allowUnstable");
                        ArrayList arrayList2 = new ArrayList();
                        while (prepare2.step()) {
                            String text = prepare2.getText(columnIndexOrThrow2);
                            boolean z7 = ((int) prepare2.getLong(columnIndexOrThrow3)) != 0;
                            boolean z8 = ((int) prepare2.getLong(columnIndexOrThrow4)) != 0;
                            // ignoredVersion is kept as a raw long with no narrowing, unlike the
                            // int-cast flag columns around it.
                            long j = prepare2.getLong(columnIndexOrThrow5);
                            boolean z9 = ((int) prepare2.getLong(columnIndexOrThrow6)) != 0;
                            arrayList2.add(new Extras(text, z7, z8, j, z9, ((int) prepare2.getLong(columnIndexOrThrow7)) != 0));
                        }
                        return arrayList2;
                    } finally {
                        prepare2.close();
                    }
                // Lists pending install tasks newest first by the added column. Rows with equal
                // added values have no defined relative order.
                case 3:
                    SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                    SQLiteStatement prepare3 = sQLiteConnection3.prepare("SELECT * FROM install_task ORDER BY added DESC");
                    try {
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "packageName");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "repositoryId");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "versionCode");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "versionName");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "label");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "cacheFileName");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "added");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "requireUser");
                        ArrayList arrayList3 = new ArrayList();
                        while (prepare3.step()) {
                            // The constructor arguments are positional, so their order must follow
                            // the InstallTask parameter list. requireUser is the only column
                            // converted from an integer to a boolean.
                            arrayList3.add(new InstallTask(prepare3.getText(columnIndexOrThrow8), prepare3.getLong(columnIndexOrThrow9), prepare3.getLong(columnIndexOrThrow10), prepare3.getText(columnIndexOrThrow11), prepare3.getText(columnIndexOrThrow12), prepare3.getText(columnIndexOrThrow13), prepare3.getLong(columnIndexOrThrow14), ((int) prepare3.getLong(columnIndexOrThrow15)) != 0));
                        }
                        return arrayList3;
                    } finally {
                        prepare3.close();
                    }
                // Deletes every install_task row. step is called once because a DELETE produces no
                // result rows, and Unit is returned.
                case 4:
                    SQLiteConnection sQLiteConnection4 = (SQLiteConnection) obj;
                    SQLiteStatement prepare4 = sQLiteConnection4.prepare("DELETE FROM install_task");
                    try {
                        prepare4.step();
                    } finally {
                        prepare4.close();
                    }
                    return unit;
                // Empties memory_installed, the table that the fragment of branch 0 reads
                // installed versions and signatures from. Until it is refilled, that fragment
                // finds no installed row for any package.
                case 5:
                    SQLiteConnection sQLiteConnection5 = (SQLiteConnection) obj;
                    SQLiteStatement prepare5 = sQLiteConnection5.prepare("DELETE FROM memory_installed");
                    try {
                        prepare5.step();
                    } finally {
                        prepare5.close();
                    }
                    return unit;
                // Loads every memory_installed row into an Installed object. isSystem and
                // isEnabled become booleans from non-zero integers, and version is read as text
                // while versionCode is read as a long.
                case 6:
                    SQLiteConnection sQLiteConnection6 = (SQLiteConnection) obj;
                    SQLiteStatement prepare6 = sQLiteConnection6.prepare("SELECT * FROM memory_installed");
                    try {
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "packageName");
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "version");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "versionCode");
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "signatures");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "isSystem");
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "isEnabled");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "launcherActivities");
                        ArrayList arrayList4 = new ArrayList();
                        while (prepare6.step()) {
                            // signatures and launcherActivities are stored as blobs and decoded by
                            // the Converters.kt converters. Those converters must stay symmetric
                            // with whatever encoded the rows.
                            arrayList4.add(new Installed(prepare6.getText(columnIndexOrThrow16), prepare6.getText(columnIndexOrThrow17), prepare6.getLong(columnIndexOrThrow18), ConvertersKt.toStringList(prepare6.getBlob(columnIndexOrThrow19)), ((int) prepare6.getLong(columnIndexOrThrow20)) != 0, ((int) prepare6.getLong(columnIndexOrThrow21)) != 0, ConvertersKt.toPairStringList(prepare6.getBlob(columnIndexOrThrow22))));
                        }
                        return arrayList4;
                    } finally {
                        prepare6.close();
                    }
                // Surrounds the string with single quotes and does nothing else; for example, abc
                // becomes 'abc'.
                case 7:
                    String str2 = (String) obj;
                    return "'" + str2 + "'";
                // Same result as branch 7: the value wrapped in single quotes, so abc becomes
                // 'abc'.
                case 8:
                    String str3 = (String) obj;
                    return "'" + str3 + "'";
                // Deletes every product_v2 row and returns Unit.
                case 9:
                    SQLiteConnection sQLiteConnection7 = (SQLiteConnection) obj;
                    SQLiteStatement prepare7 = sQLiteConnection7.prepare("DELETE FROM product_v2");
                    try {
                        prepare7.step();
                    } finally {
                        prepare7.close();
                    }
                    return unit;
                // Lists icon details sorted by label ascending. repositoryId is the first
                // constructor argument even though packageName is looked up first below, because
                // the values are passed by position.
                case 10:
                    SQLiteConnection sQLiteConnection8 = (SQLiteConnection) obj;
                    SQLiteStatement prepare8 = sQLiteConnection8.prepare("SELECT * FROM producticondetails ORDER BY label ASC");
                    try {
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "packageName");
                        int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "label");
                        int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "repositoryId");
                        int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "icon");
                        int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "metadataIcon");
                        ArrayList arrayList5 = new ArrayList();
                        while (prepare8.step()) {
                            arrayList5.add(new ProductIconDetails(prepare8.getLong(columnIndexOrThrow25), prepare8.getText(columnIndexOrThrow23), prepare8.getText(columnIndexOrThrow24), prepare8.getText(columnIndexOrThrow26), prepare8.getText(columnIndexOrThrow27)));
                        }
                        return arrayList5;
                    } finally {
                        prepare8.close();
                    }
                // Builds a map from packageName to icon details. The LinkedHashMap keeps the order
                // in which rows are stepped.
                case 11:
                    SQLiteConnection sQLiteConnection9 = (SQLiteConnection) obj;
                    SQLiteStatement prepare9 = sQLiteConnection9.prepare("SELECT * FROM producticondetails");
                    try {
                        // The key and the value's packageName read the same column through two
                        // separate indexes, so each key equals the packageName stored in its
                        // value.
                        int mapKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "packageName");
                        int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "packageName");
                        int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "label");
                        int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "repositoryId");
                        int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "icon");
                        int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare9, "metadataIcon");
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        while (prepare9.step()) {
                            String text2 = prepare9.getText(mapKeyIndex);
                            // Throws only when all five value columns, packageName included, are
                            // NULL in the same row. A row with just some NULL columns still
                            // produces an object.
                            if (prepare9.isNull(columnIndexOrThrow28) && prepare9.isNull(columnIndexOrThrow29)
                                    && prepare9.isNull(columnIndexOrThrow30)
                                    && prepare9.isNull(columnIndexOrThrow31)
                                    && prepare9.isNull(columnIndexOrThrow32)) {
                                throw new IllegalStateException("The column(s) of the map value object of type 'ProductIconDetails' are NULL but the map's value type argument expect it to be NON-NULL");
                            }
                            String valuePackageName = prepare9.getText(columnIndexOrThrow28);
                            String text3 = prepare9.getText(columnIndexOrThrow29);
                            long j2 = prepare9.getLong(columnIndexOrThrow30);
                            String text4 = prepare9.getText(columnIndexOrThrow31);
                            String text5 = prepare9.getText(columnIndexOrThrow32);
                            ProductIconDetails details = new ProductIconDetails(j2, valuePackageName, text3, text4, text5);
                            // When several rows share a packageName, for example the same app in
                            // two repositories, only the first row stepped is kept. The later rows
                            // are built and discarded, and with no ORDER BY, SQLite decides which
                            // row comes first.
                            if (!linkedHashMap.containsKey(text2)) {
                                linkedHashMap.put(text2, details);
                            }
                        }
                        return linkedHashMap;
                    } finally {
                        prepare9.close();
                    }
                // DISTINCT compares the stored licenses values before any decoding, so duplicates
                // are removed in SQL. Each remaining value then becomes one Licenses object.
                case 12:
                    SQLiteConnection sQLiteConnection10 = (SQLiteConnection) obj;
                    SQLiteStatement prepare10 = sQLiteConnection10.prepare("SELECT DISTINCT licenses FROM product_v2");
                    try {
                        ArrayList arrayList6 = new ArrayList();
                        while (prepare10.step()) {
                            arrayList6.add(new Licenses(ConvertersKt.toStringList(prepare10.getBlob(0))));
                        }
                        return arrayList6;
                    } finally {
                        prepare10.close();
                    }
                // Reads every temporary_product_v2 row and returns a typed ProductTemp array
                // instead of a list.
                case 13:
                    SQLiteConnection sQLiteConnection11 = (SQLiteConnection) obj;
                    SQLiteStatement prepare11 = sQLiteConnection11.prepare("SELECT * FROM temporary_product_v2");
                    try {
                        int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "repositoryId");
                        int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "packageName");
                        int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "label");
                        int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "summary");
                        int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "description");
                        int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "added");
                        int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "updated");
                        int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "icon");
                        int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "metadataIcon");
                        int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "categories");
                        int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "antiFeatures");
                        int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "licenses");
                        int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "donates");
                        int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "screenshots");
                        int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "suggestedVersionCode");
                        int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "author");
                        int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "source");
                        int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "web");
                        int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "video");
                        int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "tracker");
                        int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "translation");
                        int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "changelog");
                        int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare11, "whatsNew");
                        ArrayList arrayList7 = new ArrayList();
                        while (prepare11.step()) {
                            // The argument list is positional, so any reordering of ProductTemp's
                            // constructor parameters must be mirrored here. The compiler only
                            // catches a mismatch when types differ, and many neighbouring
                            // arguments are strings.
                            arrayList7.add(new ProductTemp(prepare11.getLong(columnIndexOrThrow33), prepare11.getText(columnIndexOrThrow34), prepare11.getText(columnIndexOrThrow35), prepare11.getText(columnIndexOrThrow36), prepare11.getText(columnIndexOrThrow37), prepare11.getLong(columnIndexOrThrow38), prepare11.getLong(columnIndexOrThrow39), prepare11.getText(columnIndexOrThrow40), prepare11.getText(columnIndexOrThrow41), ConvertersKt.toStringList(prepare11.getBlob(columnIndexOrThrow42)), ConvertersKt.toStringList(prepare11.getBlob(columnIndexOrThrow43)), ConvertersKt.toStringList(prepare11.getBlob(columnIndexOrThrow44)), ConvertersKt.toDonates(prepare11.getBlob(columnIndexOrThrow45)), ConvertersKt.toStringList(prepare11.getBlob(columnIndexOrThrow46)), prepare11.getLong(columnIndexOrThrow47), ConvertersKt.toAuthor(prepare11.getBlob(columnIndexOrThrow48)), prepare11.getText(columnIndexOrThrow49), prepare11.getText(columnIndexOrThrow50), prepare11.getText(columnIndexOrThrow51), prepare11.getText(columnIndexOrThrow53), prepare11.getText(columnIndexOrThrow52), prepare11.getText(columnIndexOrThrow54), prepare11.getText(columnIndexOrThrow55)));
                        }
                        // toArray with a zero-length typed array makes the list allocate a
                        // ProductTemp[] of the right size, which is why the cast on the next line
                        // succeeds.
                        Object[] array = arrayList7.toArray(new ProductTemp[0]);
                        return (ProductTemp[]) array;
                    } finally {
                        prepare11.close();
                    }
                // Deletes every temporary_product_v2 row and returns Unit.
                case 14:
                    SQLiteConnection sQLiteConnection12 = (SQLiteConnection) obj;
                    SQLiteStatement prepare12 = sQLiteConnection12.prepare("DELETE FROM temporary_product_v2");
                    try {
                        prepare12.step();
                    } finally {
                        prepare12.close();
                    }
                    return unit;
                // The table name is quoted with backticks because release is an SQLite keyword.
                // The statement removes every release row and returns Unit.
                case 15:
                    SQLiteConnection sQLiteConnection13 = (SQLiteConnection) obj;
                    SQLiteStatement prepare13 = sQLiteConnection13.prepare("DELETE FROM `release`");
                    try {
                        prepare13.step();
                    } finally {
                        prepare13.close();
                    }
                    return unit;
                // Deletes every temporary_release row and returns Unit.
                case 16:
                    SQLiteConnection sQLiteConnection14 = (SQLiteConnection) obj;
                    SQLiteStatement prepare14 = sQLiteConnection14.prepare("DELETE FROM temporary_release");
                    try {
                        prepare14.step();
                    } finally {
                        prepare14.close();
                    }
                    return unit;
                // Delegates to readTemporaryReleases, whose checked exceptions reach the outer
                // catch.
                case 17:
                    return readTemporaryReleases((SQLiteConnection) obj);
                // Returns one row per category name across all repositories. With GROUP BY on name
                // alone, SQLite takes label, icon and repositoryId for each group from one
                // arbitrary row of that group. ORDER BY then sorts the groups by that
                // repositoryId, and HAVING 1 keeps every group.
                case 18:
                    SQLiteConnection sQLiteConnection16 = (SQLiteConnection) obj;
                    SQLiteStatement prepare16 = sQLiteConnection16.prepare("SELECT name, label, icon\n        FROM repo_category\n        GROUP BY name HAVING 1\n        ORDER BY repositoryId ASC");
                    try {
                        ArrayList arrayList9 = new ArrayList();
                        while (prepare16.step()) {
                            // Values are read by position 0, 1 and 2, which follow the order name,
                            // label, icon in the SELECT list.
                            arrayList9.add(new CategoryDetails(prepare16.getText(0), prepare16.getText(1), prepare16.getText(2)));
                        }
                        return arrayList9;
                    } finally {
                        prepare16.close();
                    }
                // Deletes every temporary_repo_category row and returns Unit.
                case 19:
                    SQLiteConnection sQLiteConnection17 = (SQLiteConnection) obj;
                    SQLiteStatement prepare17 = sQLiteConnection17.prepare("DELETE FROM temporary_repo_category");
                    try {
                        prepare17.step();
                    } finally {
                        prepare17.close();
                    }
                    return unit;
                // Reads temporary_repo_category into a RepoCategoryTemp array, using the same
                // typed toArray step as branch 13 so the cast succeeds.
                case 20:
                    SQLiteConnection sQLiteConnection18 = (SQLiteConnection) obj;
                    SQLiteStatement prepare18 = sQLiteConnection18.prepare("SELECT * FROM temporary_repo_category");
                    try {
                        int columnIndexOrThrow84 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare18, "repositoryId");
                        int columnIndexOrThrow85 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare18, "name");
                        int columnIndexOrThrow86 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare18, "label");
                        int columnIndexOrThrow87 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare18, "icon");
                        ArrayList arrayList10 = new ArrayList();
                        while (prepare18.step()) {
                            arrayList10.add(new RepoCategoryTemp(prepare18.getLong(columnIndexOrThrow84), prepare18.getText(columnIndexOrThrow85), prepare18.getText(columnIndexOrThrow86), prepare18.getText(columnIndexOrThrow87)));
                        }
                        Object[] array3 = arrayList10.toArray(new RepoCategoryTemp[0]);
                        return (RepoCategoryTemp[]) array3;
                    } finally {
                        prepare18.close();
                    }
                // Returns the ids of repositories whose enabled column is 0, in ascending order,
                // as boxed Long values; none disabled gives an empty list.
                case 21:
                    SQLiteConnection sQLiteConnection19 = (SQLiteConnection) obj;
                    SQLiteStatement prepare19 = sQLiteConnection19.prepare("SELECT id FROM repository WHERE enabled == 0 ORDER BY id ASC");
                    try {
                        ArrayList arrayList11 = new ArrayList();
                        while (prepare19.step()) {
                            arrayList11.add(Long.valueOf(prepare19.getLong(0)));
                        }
                        return arrayList11;
                    } finally {
                        prepare19.close();
                    }
                // Returns the largest and smallest updated values over enabled repositories as
                // LatestSyncs, with the maximum first and the minimum second.
                case 22:
                    SQLiteConnection sQLiteConnection20 = (SQLiteConnection) obj;
                    SQLiteStatement prepare20 = sQLiteConnection20.prepare("SELECT MAX(updated) AS latest, MIN(updated) AS latestAll FROM repository WHERE enabled != 0");
                    try {
                        // An aggregate query without GROUP BY yields exactly one row even when no
                        // repository is enabled, so the exception below is reached only if step
                        // returns false.
                        if (prepare20.step()) {
                            return new LatestSyncs(prepare20.getLong(0), prepare20.getLong(1));
                        }
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.sydatro.fdroid.`data`.database.entity.LatestSyncs'.");
                    } finally {
                        prepare20.close();
                    }
                // Sets timestamp, lastModified, entryLastModified, entityTag and entryEntityTag to
                // empty strings in every repository row, since the UPDATE has no WHERE clause.
                // Other columns, such as updated, are left as they are.
                case 23:
                    SQLiteConnection sQLiteConnection21 = (SQLiteConnection) obj;
                    SQLiteStatement prepare21 = sQLiteConnection21.prepare("UPDATE repository SET timestamp = '', lastModified = '', entryLastModified = '', entityTag = '', entryEntityTag = ''");
                    try {
                        prepare21.step();
                    } finally {
                        prepare21.close();
                    }
                    return unit;
                // Deletes every repository row and returns Unit.
                case 24:
                    SQLiteConnection sQLiteConnection22 = (SQLiteConnection) obj;
                    SQLiteStatement prepare22 = sQLiteConnection22.prepare("DELETE FROM repository");
                    try {
                        prepare22.step();
                    } finally {
                        prepare22.close();
                    }
                    return unit;
                // Counts repositories. COUNT(id) skips rows whose id is NULL, and the long from
                // SQLite is narrowed to int.
                case 25:
                    SQLiteConnection sQLiteConnection23 = (SQLiteConnection) obj;
                    SQLiteStatement prepare23 = sQLiteConnection23.prepare("SELECT COUNT(id) FROM repository");
                    int step;
                    try {
                        // If step yields no row, the count falls back to 0. The value is captured
                        // before the finally block closes the statement.
                        step = prepare23.step() ? (int) prepare23.getLong(0) : 0;
                    } finally {
                        prepare23.close();
                    }
                    // Autoboxed to Integer because invoke returns Object.
                    return step;
                // Branches 26 to 28 delegate to helper methods that declare checked exceptions,
                // which the surrounding catch rethrows unchanged.
                case 26:
                    return readEnabledRepositories((SQLiteConnection) obj);
                case 27:
                    return readAllRepositories((SQLiteConnection) obj);
                case 28:
                    return readRepositoriesMap((SQLiteConnection) obj);
                // Any selector outside 0 to 28 lands here and lists every repository by ascending
                // id, using the same query and mapping as readAllRepositories.
                default:
                    SQLiteConnection sQLiteConnection24 = (SQLiteConnection) obj;
                    SQLiteStatement prepare24 = sQLiteConnection24.prepare("SELECT * FROM repository ORDER BY id ASC");
                    try {
                        int columnIndexOrThrow88 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "id");
                        int columnIndexOrThrow89 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "address");
                        int columnIndexOrThrow90 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "mirrors");
                        int columnIndexOrThrow91 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "name");
                        int columnIndexOrThrow92 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "description");
                        int columnIndexOrThrow93 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "version");
                        int columnIndexOrThrow94 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "enabled");
                        int columnIndexOrThrow95 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "fingerprint");
                        int columnIndexOrThrow96 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "lastModified");
                        int columnIndexOrThrow97 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "entryLastModified");
                        int columnIndexOrThrow98 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "entityTag");
                        int columnIndexOrThrow99 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "entryEntityTag");
                        int columnIndexOrThrow100 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "updated");
                        int columnIndexOrThrow101 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "timestamp");
                        int columnIndexOrThrow102 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "authentication");
                        int columnIndexOrThrow103 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "webBaseUrl");
                        int columnIndexOrThrow104 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "mirrorRotation");
                        int columnIndexOrThrow105 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "trusted");
                        int columnIndexOrThrow106 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "lastError");
                        int columnIndexOrThrow107 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "lastErrorType");
                        int columnIndexOrThrow108 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare24, "disabledMirrors");
                        ArrayList arrayList12 = new ArrayList();
                        while (prepare24.step()) {
                            long j3 = prepare24.getLong(columnIndexOrThrow88);
                            String text6 = prepare24.getText(columnIndexOrThrow89);
                            // mirrors and disabledMirrors are blob columns decoded to string
                            // lists. version and lastErrorType are narrowed to int, while enabled,
                            // mirrorRotation and trusted become booleans from non-zero values.
                            List<String> stringList = ConvertersKt.toStringList(prepare24.getBlob(columnIndexOrThrow90));
                            String text7 = prepare24.getText(columnIndexOrThrow91);
                            String text8 = prepare24.getText(columnIndexOrThrow92);
                            int i2 = (int) prepare24.getLong(columnIndexOrThrow93);
                            boolean z10 = ((int) prepare24.getLong(columnIndexOrThrow94)) != 0;
                            String text9 = prepare24.getText(columnIndexOrThrow95);
                            String text10 = prepare24.getText(columnIndexOrThrow96);
                            String text11 = prepare24.getText(columnIndexOrThrow97);
                            String text12 = prepare24.getText(columnIndexOrThrow98);
                            arrayList12.add(new Repository(j3, text6, stringList, text7, text8, i2, z10, text9, text10, text11, text12, prepare24.getText(columnIndexOrThrow99), prepare24.getLong(columnIndexOrThrow100), prepare24.getLong(columnIndexOrThrow101), prepare24.getText(columnIndexOrThrow102), prepare24.getText(columnIndexOrThrow103), ((int) prepare24.getLong(columnIndexOrThrow104)) != 0, ((int) prepare24.getLong(columnIndexOrThrow105)) != 0, prepare24.getText(columnIndexOrThrow106), (int) prepare24.getLong(columnIndexOrThrow107), ConvertersKt.toStringList(prepare24.getBlob(columnIndexOrThrow108))));
                        }
                        return arrayList12;
                    } finally {
                        prepare24.close();
                    }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns normally. The throw keyword only gives the compiler a
            // terminating statement, so the catch block needs no return value.
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads every temporary_release row into a ReleaseTemp array, resolving each column index by
     * name once before the loop.
     */
    private final Object readTemporaryReleases(SQLiteConnection sQLiteConnection) throws Exception {
        SQLiteStatement prepare1 = sQLiteConnection.prepare("SELECT * FROM temporary_release");
        try {
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "packageName");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "repositoryId");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "selected");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "version");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "versionCode");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "added");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "size");
            // minSdkVersion, targetSdkVersion and maxSdkVersion are stored as integers, read as
            // long and narrowed to int.
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "minSdkVersion");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "targetSdkVersion");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "maxSdkVersion");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "source");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "release");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "hash");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "hashType");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "signature");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbMain");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbMainHash");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbMainHashType");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbPatch");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbPatchHash");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "obbPatchHashType");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "permissions");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "features");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "platforms");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "incompatibilities");
            // selected, isCompatible and hasVulnerability become booleans from non-zero integers.
            // permissions, features, platforms and releaseChannels decode as string lists, and
            // incompatibilities decodes through toIncompatibilities.
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "isCompatible");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "releaseChannels");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "hasVulnerability");
            ArrayList arrayList = new ArrayList();
            while (prepare1.step()) {
                arrayList.add(new ReleaseTemp(prepare1.getText(columnIndexOrThrow2), prepare1.getLong(columnIndexOrThrow3), ((int) prepare1.getLong(columnIndexOrThrow4)) != 0, prepare1.getText(columnIndexOrThrow5), prepare1.getLong(columnIndexOrThrow6), prepare1.getLong(columnIndexOrThrow7), prepare1.getLong(columnIndexOrThrow8), (int) prepare1.getLong(columnIndexOrThrow9), (int) prepare1.getLong(columnIndexOrThrow10), (int) prepare1.getLong(columnIndexOrThrow11), prepare1.getText(columnIndexOrThrow12), prepare1.getText(columnIndexOrThrow13), prepare1.getText(columnIndexOrThrow14), prepare1.getText(columnIndexOrThrow15), prepare1.getText(columnIndexOrThrow16), prepare1.getText(columnIndexOrThrow17), prepare1.getText(columnIndexOrThrow18), prepare1.getText(columnIndexOrThrow19), prepare1.getText(columnIndexOrThrow20), prepare1.getText(columnIndexOrThrow21), prepare1.getText(columnIndexOrThrow22), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow23)), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow24)), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow25)), ConvertersKt.toIncompatibilities(prepare1.getBlob(columnIndexOrThrow26)), ((int) prepare1.getLong(columnIndexOrThrow27)) != 0, ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow28)), ((int) prepare1.getLong(columnIndexOrThrow29)) != 0));
            }
            // The typed empty array gives toArray the element type, so the cast to ReleaseTemp[]
            // succeeds.
            Object[] array = arrayList.toArray(new ReleaseTemp[0]);
            return (ReleaseTemp[]) array;
        } finally {
            prepare1.close();
        }
    }

    /**
     * Lists only repositories whose enabled column is non-zero, ordered by id. Each row is mapped
     * to a Repository exactly as in readAllRepositories.
     */
    private final Object readEnabledRepositories(SQLiteConnection sQLiteConnection) throws Exception {
        SQLiteStatement prepare1 = sQLiteConnection.prepare("SELECT * FROM repository WHERE enabled != 0 ORDER BY id ASC");
        try {
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "address");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrors");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "name");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "description");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "version");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "enabled");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "fingerprint");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastModified");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryLastModified");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entityTag");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryEntityTag");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "updated");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "timestamp");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "authentication");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "webBaseUrl");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrorRotation");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "trusted");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastError");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastErrorType");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "disabledMirrors");
            ArrayList arrayList = new ArrayList();
            while (prepare1.step()) {
                arrayList.add(new Repository(prepare1.getLong(columnIndexOrThrow2), prepare1.getText(columnIndexOrThrow3), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow4)), prepare1.getText(columnIndexOrThrow5), prepare1.getText(columnIndexOrThrow6), (int) prepare1.getLong(columnIndexOrThrow7), ((int) prepare1.getLong(columnIndexOrThrow8)) != 0, prepare1.getText(columnIndexOrThrow9), prepare1.getText(columnIndexOrThrow10), prepare1.getText(columnIndexOrThrow11), prepare1.getText(columnIndexOrThrow12), prepare1.getText(columnIndexOrThrow13), prepare1.getLong(columnIndexOrThrow14), prepare1.getLong(columnIndexOrThrow15), prepare1.getText(columnIndexOrThrow16), prepare1.getText(columnIndexOrThrow17), ((int) prepare1.getLong(columnIndexOrThrow18)) != 0, ((int) prepare1.getLong(columnIndexOrThrow19)) != 0, prepare1.getText(columnIndexOrThrow20), (int) prepare1.getLong(columnIndexOrThrow21), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow22))));
            }
            return arrayList;
        } finally {
            prepare1.close();
        }
    }

    /**
     * Lists every repository regardless of its enabled state, ordered by ascending id; an empty
     * table gives an empty list.
     */
    private final Object readAllRepositories(SQLiteConnection sQLiteConnection) throws Exception {
        SQLiteStatement prepare1 = sQLiteConnection.prepare("SELECT * FROM repository ORDER BY id ASC");
        try {
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "address");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrors");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "name");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "description");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "version");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "enabled");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "fingerprint");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastModified");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryLastModified");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entityTag");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryEntityTag");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "updated");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "timestamp");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "authentication");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "webBaseUrl");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrorRotation");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "trusted");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastError");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastErrorType");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "disabledMirrors");
            ArrayList arrayList = new ArrayList();
            while (prepare1.step()) {
                arrayList.add(new Repository(prepare1.getLong(columnIndexOrThrow2), prepare1.getText(columnIndexOrThrow3), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow4)), prepare1.getText(columnIndexOrThrow5), prepare1.getText(columnIndexOrThrow6), (int) prepare1.getLong(columnIndexOrThrow7), ((int) prepare1.getLong(columnIndexOrThrow8)) != 0, prepare1.getText(columnIndexOrThrow9), prepare1.getText(columnIndexOrThrow10), prepare1.getText(columnIndexOrThrow11), prepare1.getText(columnIndexOrThrow12), prepare1.getText(columnIndexOrThrow13), prepare1.getLong(columnIndexOrThrow14), prepare1.getLong(columnIndexOrThrow15), prepare1.getText(columnIndexOrThrow16), prepare1.getText(columnIndexOrThrow17), ((int) prepare1.getLong(columnIndexOrThrow18)) != 0, ((int) prepare1.getLong(columnIndexOrThrow19)) != 0, prepare1.getText(columnIndexOrThrow20), (int) prepare1.getLong(columnIndexOrThrow21), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow22))));
            }
            return arrayList;
        } finally {
            prepare1.close();
        }
    }

    /**
     * Builds a map from repository id to Repository. Keys keep ascending id order because of the
     * ORDER BY and the insertion order of the LinkedHashMap.
     */
    private final Object readRepositoriesMap(SQLiteConnection sQLiteConnection) throws Exception {
        SQLiteStatement prepare1 = sQLiteConnection.prepare("SELECT * FROM repository ORDER BY id ASC");
        try {
            // The key and the value's id read the same id column through two indexes, so each key
            // equals the id stored in its Repository.
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "id");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "address");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrors");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "name");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "description");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "version");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "enabled");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "fingerprint");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastModified");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryLastModified");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entityTag");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "entryEntityTag");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "updated");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "timestamp");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "authentication");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "webBaseUrl");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "mirrorRotation");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "trusted");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastError");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "lastErrorType");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare1, "disabledMirrors");
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (prepare1.step()) {
                long j = prepare1.getLong(columnIndexOrThrow2);
                // Throws only when all twenty-one value columns are NULL in the same row. Rows
                // with only some NULL columns are still mapped.
                if (prepare1.isNull(columnIndexOrThrow3) && prepare1.isNull(columnIndexOrThrow4)
                        && prepare1.isNull(columnIndexOrThrow5) && prepare1.isNull(columnIndexOrThrow6)
                        && prepare1.isNull(columnIndexOrThrow7) && prepare1.isNull(columnIndexOrThrow8)
                        && prepare1.isNull(columnIndexOrThrow9) && prepare1.isNull(columnIndexOrThrow10)
                        && prepare1.isNull(columnIndexOrThrow11) && prepare1.isNull(columnIndexOrThrow12)
                        && prepare1.isNull(columnIndexOrThrow13) && prepare1.isNull(columnIndexOrThrow14)
                        && prepare1.isNull(columnIndexOrThrow15) && prepare1.isNull(columnIndexOrThrow16)
                        && prepare1.isNull(columnIndexOrThrow17) && prepare1.isNull(columnIndexOrThrow18)
                        && prepare1.isNull(columnIndexOrThrow19) && prepare1.isNull(columnIndexOrThrow20)
                        && prepare1.isNull(columnIndexOrThrow21) && prepare1.isNull(columnIndexOrThrow22)
                        && prepare1.isNull(columnIndexOrThrow23)) {
                    throw new IllegalStateException("The column(s) of the map value object of type 'Repository' are NULL but the map's value type argument expect it to be NON-NULL");
                }
                Repository repository = new Repository(prepare1.getLong(columnIndexOrThrow3), prepare1.getText(columnIndexOrThrow4), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow5)), prepare1.getText(columnIndexOrThrow6), prepare1.getText(columnIndexOrThrow7), (int) prepare1.getLong(columnIndexOrThrow8), ((int) prepare1.getLong(columnIndexOrThrow9)) != 0, prepare1.getText(columnIndexOrThrow10), prepare1.getText(columnIndexOrThrow11), prepare1.getText(columnIndexOrThrow12), prepare1.getText(columnIndexOrThrow13), prepare1.getText(columnIndexOrThrow14), prepare1.getLong(columnIndexOrThrow15), prepare1.getLong(columnIndexOrThrow16), prepare1.getText(columnIndexOrThrow17), prepare1.getText(columnIndexOrThrow18), ((int) prepare1.getLong(columnIndexOrThrow19)) != 0, ((int) prepare1.getLong(columnIndexOrThrow20)) != 0, prepare1.getText(columnIndexOrThrow21), (int) prepare1.getLong(columnIndexOrThrow22), ConvertersKt.toStringList(prepare1.getBlob(columnIndexOrThrow23)));
                // If two rows shared an id, the first one stepped would stay in the map. The
                // Repository built for a later duplicate is discarded.
                if (!linkedHashMap.containsKey(Long.valueOf(j))) {
                    linkedHashMap.put(Long.valueOf(j), repository);
                }
            }
            return linkedHashMap;
        } finally {
            prepare1.close();
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the original
        // throwable propagates with its own type and stack trace. The RuntimeException return type
        // exists only so callers can put throw in front of the call.
        throw (T) thrown;
    }
}
