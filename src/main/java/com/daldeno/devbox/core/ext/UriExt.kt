package com.daldeno.devbox.core.ext

import java.io.File

/** The file at [path] under this directory. */
fun File.subFile(path: String): File = File(this, path)
