package com.meta.p4n.a3.p4n_c2e_s4w.b2e;

/** A byte range [begin, end) of a file. */
public class Seg {
    public volatile long begin;
    public volatile long end;

    public Seg(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    public long length() {
        return end - begin;
    }

    @Override
    public String toString() {
        return "[" + begin + ", " + end + ")";
    }
}
