/*
 * Orders files newest-modified first by comparing the second file's timestamp with the first's; a
 * null file throws.
 */
package app.click

import java.io.File
import java.util.Comparator

/** 按修改时间降序排序（最新的在前） */
internal class FileModifiedComparator<T> : Comparator<File?> {

    override fun compare(o1: File?, o2: File?): Int {
        return compareValues(o2!!.lastModified().toLong(), o1!!.lastModified().toLong())
    }
}
