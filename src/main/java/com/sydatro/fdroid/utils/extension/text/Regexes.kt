package com.sydatro.fdroid.utils.extension.text

/** The characters that finish a one-line input, as Enter does. */
val RE_finishChars = Regex("[\n\r]")
