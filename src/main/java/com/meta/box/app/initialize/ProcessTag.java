package com.meta.box.app.initialize;

import app.process.DescriptorNode;
import tags.TagsKt;

public final class ProcessTag {
    public static final DescriptorNode HOST = new DescriptorNode("HOST");
    public static final DescriptorNode VA_X = new DescriptorNode("VA-X");
    public static final DescriptorNode VA_P = new DescriptorNode("VA-P");
    public static final DescriptorNode OTHER = new DescriptorNode("Other");
    public static final DescriptorNode METAVERSE = new DescriptorNode("MetaVerse");
    public static final DescriptorNode MW_RENDER = new DescriptorNode("MW-Render");
    public static final DescriptorNode AUTO = new DescriptorNode("AUTO");
    /** Game and SNPE process records kept by ProcessStatusInteractor; ProcessTypeResolver gives no process these. */
    public static final DescriptorNode VA_G = new DescriptorNode("VA-G");
    public static final DescriptorNode SNPE = new DescriptorNode("SNPE");
    /**
     * ALL is built by folding every tag above through plus. A new tag must also be added to this
     * chain, or ALL will not cover it.
     */
    public static final DescriptorNode ALL = TagsKt.plus(TagsKt.plus(TagsKt.plus(TagsKt.plus(TagsKt.plus(TagsKt.plus(ProcessTag.HOST, ProcessTag.VA_X), ProcessTag.VA_P), ProcessTag.OTHER), ProcessTag.METAVERSE),
            ProcessTag.MW_RENDER), ProcessTag.AUTO);
}
