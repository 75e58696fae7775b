package com.lansanex.xiaoguan.toc.stubserver;

/**
 * A refusal by the stand-in for the maker's backend: the route answers with this code and msg in
 * the envelope instead of data.
 */
final class StubError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int code;

    StubError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
