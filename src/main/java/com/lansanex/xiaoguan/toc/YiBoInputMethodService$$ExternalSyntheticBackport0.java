package com.lansanex.xiaoguan.toc;

/**
 * Declares no members, so it adds no behavior of its own.
 */
public final class YiBoInputMethodService$$ExternalSyntheticBackport0 {
}
