/*
 * Declares an empty class with no properties, parameters or methods.
 */
package com.lansanex.xiaoguan.toc.view

class HandWritingModel
