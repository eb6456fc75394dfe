/*
 * Scans an app's configured root paths breadth-first and totals file counts and sizes per file
 * type, and optionally per sub-type, into one AppFileInfo. Each queued path is matched against the
 * config's classifies to pick a type and an optional sub-type. Mode 1 records an entry for every
 * file and afterwards sorts the lists and folds sub-types into parent trees. Mode 2 sums a whole
 * classified directory through AppFileInfoRepository.measureDir instead of descending into it. The
 * result also carries device storage figures from StatFs on the data directory and an app size
 * queried asynchronously, with a time limit.
 */
package app.fileinfo

import android.os.StatFs
import com.meta.file.core.util.AppSizeUtil
import java.io.File
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.media.image.FileSize
import app.util4.CommonUtils

/**
 * The repository supplies the scanner config and data directory path, and the repository's
 * calculate creates one instance per call. A mode of 1 keeps per-file entries and builds trees; a
 * mode of 2 keeps none.
 */
internal class AppFileInfoCalculation(
    private val repository: AppFileInfoRepository,
    private val mode: Int,
) {

    /**
     * All totals live in local variables and fileTypeMap, so repeated calls start fresh; the
     * suspending steps come at the end, after the scan.
     */
    suspend fun calculate(): AppFileInfo {
        val config = repository.config
        val rootPathSet = config.rootPathSet
        // Blank path strings and paths that do not exist are dropped before scanning.
        val rootFiles = rootPathSet
            .filter { it.isNotEmpty() }
            .map { File(it) }
            .filter { it.exists() }

        // A root directory whose listing is empty or null is left out of the scan and of the
        // returned scanFilePaths.
        val scanFiles = rootFiles.filter { it.isFile || !it.list().isNullOrEmpty() }

        var fileCount = 0L
        var scanSize = 0L
        // Keyed by the type's name, so all files and directories of one type accumulate into a
        // single FileClassify.
        val fileTypeMap = hashMapOf<String, FileClassify>()
        // Used as a FIFO queue, so removeFirst plus addLast gives breadth-first order.
        val dirQueue = LinkedList(scanFiles.map { it.absolutePath })

        var file: File
        var fileClassify: FileClassify?
        var path: String
        var fileSize: Long
        var fileInfo: FileInfo?
        var subFileClassify: SubFileClassify?

        while (dirQueue.isNotEmpty()) {
            path = dirQueue.removeFirst()
            file = File(path)
            // A path can disappear between being queued and being visited; such paths are skipped
            // without counting.
            if (!file.exists()) {
                continue
            }
            // The first classify whose matches accepts the path wins; with no match the path
            // counts as BuiltinFileType.OTHER with no sub-type.
            val classify = config.classifies.find { it.matches(file) }
            val fileClassifyType = classify?.type ?: BuiltinFileType.OTHER
            val subClassifyType: ClassSubClassifyType? =
                classify?.createClassifier()?.invoke(file)
            if (file.isFile) {
                fileCount++
                fileSize = CommonUtils.scaleByUnit(file.length(), 1)
                scanSize = CommonUtils.scaleByUnit(scanSize + fileSize, 1)
                // Only mode 1 keeps a FileInfo, so in mode 2 the per-type file lists stay empty.
                fileInfo = if (mode == 1) FileInfo(file.absolutePath, fileSize) else null
                // The first file of a type creates its FileClassify with count 1; later files add
                // to its size and count.
                fileClassify = fileTypeMap[fileClassifyType.name]
                if (fileClassify != null) {
                    fileInfo?.let { fileClassify.files.add(it) }
                    fileClassify.fileSize =
                        CommonUtils.scaleByUnit(fileClassify.fileSize + fileSize, 1)
                    fileClassify.fileCount++
                } else {
                    fileClassify = FileClassify(
                        fileClassifyType,
                        LinkedList<FileInfo>().apply { fileInfo?.let { add(it) } },
                        fileSize,
                        1
                    )
                    fileTypeMap[fileClassifyType.name] = fileClassify
                }

                // Sub-type nodes sit in the type's subClassifies list and are found by linear
                // search on type.
                if (subClassifyType != null) {
                    val subFileClassifies = fileTypeMap[fileClassifyType.name]?.subClassifies
                    if (subFileClassifies != null) {
                        subFileClassify = subFileClassifies.firstOrNull {
                            it.type == subClassifyType
                        }
                        if (subFileClassify != null) {
                            subFileClassify.fileSize =
                                CommonUtils.scaleByUnit(subFileClassify.fileSize + fileSize, 1)
                            subFileClassify.fileCount++
                            if (mode == 1) {
                                // In mode 1 each extra file of an existing sub-type adds a leaf
                                // holding its FileInfo under that node; children is null for nodes
                                // built without mode 1, so nothing is added there.
                                subFileClassify.children?.add(
                                    SubFileClassify(
                                        type = subClassifyType,
                                        fileInfo = fileInfo,
                                        fileSize = fileSize,
                                        isLittleByte = config.scanned
                                    )
                                )
                            }
                        } else {
                            // A new sub-type node starts with count 1 and, in mode 1, a children
                            // list holding this file's leaf; in mode 2 it has no children.
                            val children = if (mode == 1) {
                                LinkedList<SubFileClassify>().apply {
                                    add(
                                        SubFileClassify(
                                            type = subClassifyType,
                                            fileInfo = fileInfo,
                                            fileSize = fileSize,
                                            isLittleByte = config.scanned,
                                        )
                                    )
                                }
                            } else null
                            subFileClassifies.add(
                                SubFileClassify(
                                    type = subClassifyType,
                                    children = children,
                                    fileSize = fileSize,
                                    fileCount = 1,
                                    isLittleByte = config.scanned
                                )
                            )
                        }
                    }
                }
            } else {
                // listFiles returns null for an unreadable directory; null and empty directories
                // are skipped without being queued.
                val files = file.listFiles()
                if (files.isNullOrEmpty()) {
                    continue
                }
                // Mode 2 sums a directory in one pass only when it matched a non-OTHER type and
                // has no sub-type or a sub-type other than ClassSubClassifyType.OTHER; every other
                // directory is descended into.
                if (mode == 2 && fileClassifyType != BuiltinFileType.OTHER
                    && (subClassifyType == null || subClassifyType != ClassSubClassifyType.OTHER)
                ) {
                    // A measured directory holding zero files yields null here, so nothing is
                    // counted and, because the enqueue branch is not taken, it is not descended
                    // either.
                    val pair = AppFileInfoRepository.measureDir(file).takeIf { it.second > 0 }
                    if (pair != null) {
                        val dirFileSize = pair.first
                        val dirFileCount = pair.second
                        // For example, measureDir returning (300, 3) adds 300 to scanSize and 3 to
                        // fileCount, then the same amounts to the type and its sub-type.
                        scanSize = CommonUtils.scaleByUnit(scanSize + dirFileSize, 1)
                        fileCount += dirFileCount.toLong()
                        fileClassify = fileTypeMap[fileClassifyType.name]
                        if (fileClassify != null) {
                            fileClassify.fileSize =
                                CommonUtils.scaleByUnit(fileClassify.fileSize + dirFileSize, 1)
                            fileClassify.fileCount += dirFileCount
                        } else {
                            fileTypeMap[fileClassifyType.name] =
                                FileClassify(
                                    fileClassifyType, LinkedList<FileInfo>(),
                                    CommonUtils.scaleByUnit(dirFileSize, 1),
                                    dirFileCount
                                )
                        }

                        if (subClassifyType != null) {
                            val subFileClassifies = fileTypeMap[fileClassifyType.name]?.subClassifies
                            if (subFileClassifies != null) {
                                subFileClassify = subFileClassifies.firstOrNull { it.type == subClassifyType }
                                if (subFileClassify != null) {
                                    subFileClassify.fileSize = CommonUtils.scaleByUnit(
                                        subFileClassify.fileSize + dirFileSize, 1
                                    )
                                    subFileClassify.fileCount += dirFileCount
                                } else {
                                    subFileClassifies.add(
                                        SubFileClassify(
                                            type = subClassifyType,
                                            fileSize = CommonUtils.scaleByUnit(dirFileSize, 1),
                                            fileCount = dirFileCount,
                                            isLittleByte = config.scanned
                                        )
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Children are queued, not recursed into, so the depth of the tree never grows
                    // the call stack.
                    for (i in files) {
                        dirQueue.addLast(i.absolutePath)
                    }
                }
            }
        }

        // Post-processing only applies to mode 1, where per-file entries exist.
        if (mode == 1) {
            fileTypeMap.forEach { (_, classify) ->
                when (config.sortType.ordinal) {
                    // Sort ordinal 0 orders files by size, largest first, because o2 and o1 are
                    // swapped in the comparison.
                    0 -> {
                        if (classify.files.size > 1) {
                            classify.files.sortWith(
                                Comparator { o1, o2 ->
                                    compareValues(
                                        FileSize(o2.size),
                                        FileSize(o1.size)
                                    )
                                }
                            )
                        }
                    }
                    // Sort ordinal 1 orders files by path ascending; any other ordinal leaves scan
                    // order.
                    1 -> {
                        if (classify.files.size > 1) {
                            classify.files.sortWith(
                                Comparator { o1, o2 ->
                                    compareValues(o1.path, o2.path)
                                }
                            )
                        }
                    }
                }
            }
            fileTypeMap.forEach { (_, classify) ->
                val childCardList = classify.subClassifies
                val fileSubClassify = childCardList.firstOrNull { it.type == null }
                // Trees are built only when sub-type nodes exist and none has a null type;
                // otherwise each file becomes a flat null-typed leaf.
                if (childCardList.isNotEmpty() && fileSubClassify == null) {
                    val childCardMap = hashMapOf<ClassSubClassifyType, SubFileClassify>()
                    childCardList.forEach { childCard ->
                        childCard.type?.let { subClassifyType ->
                            childCardMap[subClassifyType] = childCard
                        }
                    }
                    // Fold each sub classify into its parent
                    childCardMap.forEach { (classifyType, sub) ->
                        classifyType.parent?.let { parentType ->
                            childCardMap[parentType]?.let { cSub ->
                                cSub.children?.add(sub)
                                val fileSize = CommonUtils.scaleByUnit(
                                    cSub.fileSize + sub.fileSize, 1
                                )
                                cSub.fileSize = fileSize
                                cSub.fileCount += sub.fileCount
                            }
                        }
                    }
                    // Only nodes without a parent type stay at the top level, ordered by
                    // displayName.
                    val sortedChildCardList = childCardMap.filter { (key, _) ->
                        key.parent == null
                    }.values.sortedWith(Comparator { o1, o2 ->
                        compareValues(
                            o1.displayName,
                            o2.displayName
                        )
                    })
                    sortedChildCardList.forEach { sub ->
                        sub.children?.let { children ->
                            when (config.sortType.ordinal) {
                                // Children of each top-level node follow the same sort setting:
                                // ordinal 0 by fileSize descending, ordinal 1 by displayName.
                                0 -> {
                                    if (children.size > 1) {
                                        children.sortWith(Comparator { o1, o2 ->
                                            compareValues(
                                                FileSize(o2.fileSize),
                                                FileSize(o1.fileSize)
                                            )
                                        })
                                    }
                                }
                                1 -> {
                                    if (children.size > 1) {
                                        children.sortWith(Comparator { o1, o2 ->
                                            compareValues(
                                                o1.displayName,
                                                o2.displayName
                                            )
                                        })
                                    }
                                }
                            }
                        }
                    }
                    // The list is replaced in place, so the FileClassify keeps the same list
                    // object with the folded, sorted top-level nodes.
                    childCardList.clear()
                    childCardList.addAll(sortedChildCardList)
                } else {
                    // Flat case: one null-typed leaf is appended per file, in the order the files
                    // were sorted above.
                    classify.files.forEach { file ->
                        childCardList.add(
                            SubFileClassify(
                                type = null,
                                fileInfo = file,
                                fileSize = file.size,
                                isLittleByte = config.scanned
                            )
                        )
                    }
                }
            }
        }

        // Order by each type's position in the configured classifies
        val fileTypeList = fileTypeMap.values.sortedWith(
            Comparator { o1, o2 ->
                compareValues(
                    -repository.config.classifies.indexOfFirst { it.type == o2.type },
                    -repository.config.classifies.indexOfFirst { it.type == o1.type }
                )
            }
        )

        // dataDir total and free space
        val dataDirPath = repository.dataDirPath.value
        // StatFs throws for an unusable path; that, or a null or empty path, falls back to -1.
        val statFs = try {
            if (dataDirPath.isNullOrEmpty()) {
                null
            } else {
                StatFs(dataDirPath)
            }
        } catch (e: Exception) {
            null
        }
        // Total capacity is block count times block size, for example 1000 blocks × 4096 bytes.
        val storageSize = CommonUtils.scaleByUnit(
            statFs?.run { blockCountLong * blockSizeLong } ?: -1L, 1
        )

        val statFs1 = try {
            if (dataDirPath.isNullOrEmpty()) {
                null
            } else {
                StatFs(dataDirPath)
            }
        } catch (e: Exception) {
            null
        }
        // Free space uses available blocks, so with 250 of those 1000 blocks available, used space
        // below is 750 × 4096.
        val freeSize = CommonUtils.scaleByUnit(
            statFs1?.run { this@run.availableBlocksLong * this@run.blockSizeLong } ?: -1L, 1
        )

        // app size
        val appSize = withContext(Dispatchers.IO) {
            // The size query gets 5000 ms; if its callback has not resumed the coroutine by then,
            // the timeout yields null and the size becomes FileSize(0L).
            withTimeoutOrNull(5000L) {
                suspendCancellableCoroutine<Long> {
                    // The callback's value resumes the suspended coroutine, bridging the callback
                    // API into this suspend function.
                    AppSizeUtil.queryAppSize(
                        repository.config.application
                    ) { appSize ->
                        it.resume(appSize)
                    }
                }.let {
                    FileSize(CommonUtils.scaleByUnit(it, 1))
                }
            } ?: FileSize(0L)
        }

        // A zero app size, which covers a timed-out query, falls back to the size summed by the
        // scan itself.
        val scanDirSize = appSize.takeIf {
            it != FileSize(0L)
        }?.value ?: scanSize
        // Used device space is total minus free; if both StatFs reads failed, each is -1 and the
        // difference is 0.
        val filePhoneSize = CommonUtils.scaleByUnit(storageSize - freeSize, 1)
        val scanFilePaths = scanFiles.map { it.absolutePath }
        // Both scanDirSize and the raw scanned total scanSize are returned, along with the types
        // ordered by their index in config.classifies, where any type not found there gets -1 and
        // sorts first.
        return AppFileInfo(
            config.packageName, config.appLabel,
            filePhoneSize, storageSize, scanDirSize, config.scanned,
            fileCount, scanSize, scanFilePaths, fileTypeList
        )
    }
}
