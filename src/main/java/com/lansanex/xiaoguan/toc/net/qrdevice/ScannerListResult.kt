package com.lansanex.xiaoguan.toc.net.qrdevice

/**
 * One page of user/getScanList.
 */
data class ScannerListResult(
    var list: List<ScannerItem>
)
