/*
 * Exception that carries a numeric errorCode and a message, or wraps a throwable and leaves
 * errorCode at zero.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

// 自定义异常类
class ApiException : Exception {
    var errorCode: Int = 0

    constructor(errorCode: Int, errorMessage: String) : super(errorMessage) {
        this.errorCode = errorCode
    }

    constructor(throwable: Throwable) : super(throwable)
}
