/*
 * Checks the smaller DAOs against rows written with raw SQL through sql(). It covers category and
 * anti-feature reads across repositories, the temporary_ tables, installed apps, install tasks,
 * downloads, download statistics and RBLog rows. Each test inserts fixed rows and reads them back
 * through the DAO, checking how JSON columns decode into typed values. It then empties the tables
 * with emptyTable and checks that nothing is left. The first column of the category and
 * anti-feature rows lines up with the ids of the two repositories put in first.
 */
package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.AppTest
import com.sydatro.fdroid.data.database.entity.AntiFeatureDetails
import com.sydatro.fdroid.data.database.entity.AntiFeatureTemp
import com.sydatro.fdroid.data.database.entity.CategoryDetails
import com.sydatro.fdroid.data.database.entity.CategoryTemp
import com.sydatro.fdroid.data.database.entity.DownloadStats
import com.sydatro.fdroid.data.database.entity.InstallTask
import com.sydatro.fdroid.data.database.entity.PackageSum
import com.sydatro.fdroid.data.database.entity.RBLog
import com.sydatro.fdroid.data.database.entity.RepoCategoryTemp
import com.sydatro.fdroid.data.database.entity.Repository
import com.sydatro.fdroid.data.entity.DownloadState
import org.junit.Assert.assertEquals
import org.junit.Test

class OtherDaosTest : AppTest() {
    @Test
    fun categoriesAndAntiFeaturesOfTheRepositories() {
        // The first repository is enabled and the second is not; in a fresh table they get ids 1
        // and 2.
        io { inject<RepositoryDao>().put(Repository(address = "https://on.test", enabled = true), Repository(address = "https://off.test")) }
        sql("INSERT INTO category_v2 VALUES (1, 'org.a', 'Games'), (2, 'org.b', 'Hidden')",
            "INSERT INTO repo_category VALUES (1, 'Games', 'Games!', 'g.png')",
            "INSERT INTO antifeature VALUES (1, 'Ads', 'Ads', 'Shows ads', 'a.png'), (2, 'Ads', 'Ads 2', 'Also', 'b.png')")
        // Only Games comes back: Hidden sits in a row whose first column is 2, matching the
        // disabled repository.
        assertEquals(listOf("Games"), io { inject<CategoryDao>().getAllNames() })
        assertEquals(listOf(CategoryDetails("Games", "Games!", "g.png")), io { inject<RepoCategoryDao>().getAllCategoryDetails() })
        // Two rows named Ads give a single detail entry.
        assertEquals("Ads", io { inject<AntiFeatureDao>().getAntiFeaturesDetails() }.single().name)
        io { inject<CategoryDao>().emptyTable() }
        assertEquals(emptyList<String>(), io { inject<CategoryDao>().getAllNames() })
    }

    @Test
    fun temporaryTablesGiveTheirRowsAndEmpty() {
        // Rows go straight into the temporary_ tables, with JSON text for list and object columns
        // such as incompatibilities.
        sql("INSERT INTO temporary_category_v2 VALUES (1, 'org.a', 'Games')",
            "INSERT INTO temporary_repo_category VALUES (1, 'Games', 'Games!', 'g.png')",
            "INSERT INTO temporary_antifeature VALUES (1, 'Ads', 'Ads', 'Shows ads', 'a.png')",
            "INSERT INTO temporary_product_v2 (repositoryId, packageName, label, summary, description, added, updated, icon, metadataIcon, categories, antiFeatures, licenses, donates, screenshots, suggestedVersionCode, author, source, web, video, tracker, changelog, whatsNew, translation) VALUES (1, 'org.a', 'A', '', '', 0, 0, '', '', '[]', '[]', '[]', '[]', '[]', 0, '{}', '', '', '', 'tracker', '', '', 'translation')",
            "INSERT INTO temporary_release (packageName, repositoryId, selected, version, versionCode, added, size, minSdkVersion, targetSdkVersion, maxSdkVersion, source, release, hash, hashType, signature, obbMain, obbMainHash, obbMainHashType, obbPatch, obbPatchHash, obbPatchHashType, permissions, features, platforms, incompatibilities, isCompatible, releaseChannels, hasVulnerability) VALUES ('org.a', 1, 1, '1', 1, 0, 0, 21, 33, 0, '', '', 'h', 'sha256', 'AA', '', '', '', '', '', '', '[]', '[]', '[]', '[{\"type\":\"com.sydatro.fdroid.data.database.entity.Release.Incompatibility.MinSdk\"}]', 0, '[]', 1)")
        assertEquals(listOf(CategoryTemp(1, "org.a", "Games")), io { inject<CategoryTempDao>().getAll() }.toList())
        assertEquals(listOf(RepoCategoryTemp(1, "Games", "Games!", "g.png")), io { inject<RepoCategoryTempDao>().getAll() }.toList())
        assertEquals(listOf(AntiFeatureTemp(1, "Ads", "Ads", "Shows ads", "a.png")), io { inject<AntiFeatureTempDao>().getAll() }.toList())
        val product = io { inject<ProductTempDao>().getAll() }.single()
        assertEquals("tracker" to "translation", product.tracker to product.translation)
        val release = io { inject<ReleaseTempDao>().getAll() }.single()
        // A hasVulnerability of 1 reads as true, and the type field of the incompatibility JSON
        // picks the MinSdk case, whose text form is its bare name.
        assertEquals(true, release.hasVulnerability)
        assertEquals("MinSdk", release.incompatibilities.single().toString())
        io {
            inject<CategoryTempDao>().emptyTable(); inject<RepoCategoryTempDao>().emptyTable(); inject<AntiFeatureTempDao>().emptyTable()
            inject<ProductTempDao>().emptyTable(); inject<ReleaseTempDao>().emptyTable()
        }
        // All five temporary tables must be empty after emptyTable.
        assertEquals(0, io { inject<CategoryTempDao>().getAll().size + inject<RepoCategoryTempDao>().getAll().size + inject<AntiFeatureTempDao>().getAll().size + inject<ProductTempDao>().getAll().size + inject<ReleaseTempDao>().getAll().size })
    }

    @Test
    fun installedTasksAndDownloads() {
        // Signatures and launcher activities are stored as JSON; the activity pairs use first and
        // second fields.
        sql("INSERT INTO memory_installed VALUES ('org.a', '1.0', 10, '[\"AA\"]', 0, '[{\"first\":\"org.a.Main\",\"second\":\"Main\"}]', 1)",
            "INSERT INTO install_task VALUES ('org.a', 1, 11, '1.1', 'A', 'a.apk', 5, 1), ('org.b', 1, 2, '2', 'B', 'b.apk', 9, 0)",
            "INSERT INTO downloaded (packageName, version, repositoryId, cacheFileName, changed, state, label) VALUES ('org.a', '1.1', 1, 'a.apk', 3, '{\"type\":\"com.sydatro.fdroid.data.entity.DownloadState.Downloading\",\"read\":5,\"total\":10}', 'A')")
        // NeoApp recorded the packages that the package manager holds (the app itself) at its start
        val installed = io { inject<InstalledDao>().getAll() }.single { it.packageName == "org.a" }
        assertEquals(listOf("AA") to listOf("org.a.Main" to "Main"), installed.signatures to installed.launcherActivities)
        // getAll does not follow insertion order here: org.b comes before org.a.
        assertEquals(listOf("org.b", "org.a"), io { inject<InstallTaskDao>().getAll() }.map(InstallTask::packageName))
        val downloaded = io { inject<DownloadedDao>().getAll() }.single()
        // The state column holds JSON whose type field selects Downloading, with read 5 of total
        // 10.
        assertEquals(DownloadState.Downloading(5, 10), downloaded.state)
        assertEquals("A", downloaded.label)
        io { inject<InstalledDao>().emptyTable(); inject<InstallTaskDao>().emptyTable(); inject<DownloadedDao>().emptyTable() }
        assertEquals(0, io { inject<InstalledDao>().getAll().size + inject<InstallTaskDao>().getAll().size + inject<DownloadedDao>().getAll().size })
    }

    @Test
    fun downloadStatsStatsFilesAndBuildLogs() {
        val stats = inject<DownloadStatsDao>()
        // hasDownloadStats turns true once the table has rows and false again after emptyTable.
        assertEquals(false, io { stats.hasDownloadStats() })
        sql("INSERT INTO download_stats VALUES ('org.a', 20240301, 'web', 's', 5), ('org.a', 20240302, 'web', 's', 7), ('org.b', 20240302, 'web', 's', 20), ('org.a', 20230101, 'web', 's', 100), ('org.b', 20240302, 'app', 's', 1)",
            "INSERT INTO ds_file_meta_data VALUES ('2024-03.json', 'Mon', 1), ('2024-04.json', 'Tue', 0)")
        assertEquals(true, io { stats.hasDownloadStats() })
        // Only web rows on or after 20240101 count, highest first, with the sum as a string: org.b
        // sums to 20, and org.a to 5 + 7 = 12 because its 2023 row of 100 is left out.
        assertEquals(listOf(PackageSum("org.b", "20"), PackageSum("org.a", "12")), io { stats.topPackages("web", 20240101) })
        // statsOf gives the package's own rows from the date on, without the 2023 one.
        assertEquals(listOf(DownloadStats("org.a", 20240301, "web", "s", 5), DownloadStats("org.a", 20240302, "web", "s", 7)), io { stats.statsOf("org.a", 20240101) })
        // Only the file whose last column is 1 is listed, mapped to its second column.
        assertEquals(mapOf("2024-03.json" to "Mon"), io { inject<DownloadStatsFileDao>().getLastModifiedDates() })
        io { stats.emptyTable(); inject<DownloadStatsFileDao>().emptyTable() }
        assertEquals(false, io { stats.hasDownloadStats() })
        assertEquals(emptyMap<String, String>(), io { inject<DownloadStatsFileDao>().getLastModifiedDates() })

        val log = RBLog("h", "repo", "url", "org.a", 1, "1", "v1", "c", 5, null, null)
        // The two logs differ only in reproducible; after both upserts one row is left, holding
        // the later value.
        io { inject<RBLogDao>().multipleUpserts(listOf(log, log.copy(reproducible = true))) }
        // The row count and the reproducible flag are read with plain SQL through the open helper.
        val rows = io { inject<com.sydatro.fdroid.data.database.DatabaseX>().openHelper.readableDatabase.query("SELECT COUNT(*), MAX(reproducible) FROM rb_log").use { it.moveToFirst(); it.getInt(0) to it.getInt(1) } }
        assertEquals(1 to 1, rows)
    }
}
