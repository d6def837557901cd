package com.sydatro.fdroid.data.database.dao

import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Author
import com.sydatro.fdroid.data.entity.Donate
import com.sydatro.fdroid.data.entity.DownloadState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The column converters. Lists and objects are stored as JSON, as text or as its UTF-8 bytes, so a
 * value written by one form reads back through the other. An empty column (the `DEFAULT []` of the
 * migrations stores an empty value) reads as an empty list.
 */
object Converters {
    private val json = Json { ignoreUnknownKeys = true }
    private val stringList = ListSerializer(String.serializer())

    fun stringListToString(list: List<String>): String = json.encodeToString(stringList, list)

    fun stringToStringList(text: String): List<String> =
        if (text.isBlank()) emptyList() else json.decodeFromString(stringList, text)

    internal fun <T> encode(serializer: kotlinx.serialization.KSerializer<T>, value: T): ByteArray =
        json.encodeToString(serializer, value).toByteArray()

    internal fun <T> decode(serializer: kotlinx.serialization.KSerializer<T>, bytes: ByteArray, empty: T): T =
        text(bytes).let { if (it.isBlank()) empty else json.decodeFromString(serializer, it) }

    // A value written as text reads back as a blob with the text's terminating NUL.
    internal fun text(bytes: ByteArray): String = bytes.decodeToString().trimEnd('\u0000')
}

private val pairList = ListSerializer(PairSerializer(String.serializer(), String.serializer()))

@JvmName("stringListToByteArray")
fun toByteArray(list: List<String>): ByteArray = Converters.stringListToString(list).toByteArray()

@JvmName("donatesToByteArray")
fun toByteArray(list: List<Donate>): ByteArray = Converters.encode(ListSerializer(Donate.serializer()), list)

@JvmName("incompatibilitiesToByteArray")
fun toByteArray(list: List<Release.Incompatibility>): ByteArray =
    Converters.encode(ListSerializer(Release.Incompatibility.serializer()), list)

@JvmName("pairStringListToByteArray")
fun toByteArray(list: List<Pair<String, String>>): ByteArray = Converters.encode(pairList, list)

fun toByteArray(author: Author): ByteArray = Converters.encode(Author.serializer(), author)

fun toByteArray(state: DownloadState): ByteArray = Converters.encode(DownloadState.serializer(), state)

fun ByteArray.toStringList(): List<String> = Converters.stringToStringList(Converters.text(this))

fun ByteArray.toDonates(): List<Donate> = Converters.decode(ListSerializer(Donate.serializer()), this, emptyList())

fun ByteArray.toIncompatibilities(): List<Release.Incompatibility> =
    Converters.decode(ListSerializer(Release.Incompatibility.serializer()), this, emptyList())

fun ByteArray.toPairStringList(): List<Pair<String, String>> = Converters.decode(pairList, this, emptyList())

fun ByteArray.toAuthor(): Author = Converters.decode(Author.serializer(), this, Author())

fun ByteArray.toDownloadState(): DownloadState = Json.decodeFromString(DownloadState.serializer(), Converters.text(this))
