package com.meta.box.app.initialize;

public final class ProcessTag {
    public static final oi.a_2 HOST = new oi.a_2("HOST");
    public static final oi.a_2 VA_X = new oi.a_2("VA-X");
    public static final oi.a_2 VA_P = new oi.a_2("VA-P");
    public static final oi.a_2 OTHER = new oi.a_2("Other");
    public static final oi.a_2 META_VERSE = new oi.a_2("MetaVerse");
    public static final oi.a_2 MW_RENDER = new oi.a_2("MW-Render");
    public static final oi.a_2 AUTO = new oi.a_2("AUTO");
    /**
     * ALL is built by folding every tag above through U. A new tag must also be added to this
     * chain, or ALL will not cover it.
     */
    public static final oi.a_2 ALL = i.m_2.U(i.m_2.U(i.m_2.U(i.m_2.U(i.m_2.U(i.m_2.U(ProcessTag.HOST, ProcessTag.VA_X), ProcessTag.VA_P), ProcessTag.OTHER), ProcessTag.META_VERSE),
            ProcessTag.MW_RENDER), ProcessTag.AUTO);
}
