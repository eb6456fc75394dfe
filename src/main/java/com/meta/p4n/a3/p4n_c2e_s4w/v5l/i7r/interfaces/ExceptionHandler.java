package com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces;

/** Told of problems the net installer meets but goes on after. */
public interface ExceptionHandler {
    void on(Throwable e);
}
