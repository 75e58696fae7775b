package com.lansanex.xiaoguan.toc.net.qrdevice

/**
 * The business part of a QR-device request, signed by calculateSign as its Gson JSON.
 */
class BizData
