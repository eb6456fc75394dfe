package com.meta.box.ui.view.richeditor.model;

import com.meta.box.data.model.community.ArticleContentInfo;

import java.util.ArrayList;

/**
 * One block of the rich editor: its type ("block_normal_text", "img", "video", "game", "ugcGame", ...),
 * its text with inline styles, and for media blocks the object the block shows.
 */
public class RichEditorBlock {
    private String blockType;
    private String text;
    private ArrayList<ArticleContentInfo.InlineStyleEntitiesBean> inlineStyleEntityList;
    private IBlockImageSpanObtainObject blockImageSpanObtainObject;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<ArticleContentInfo.InlineStyleEntitiesBean> getInlineStyleEntityList() {
        return inlineStyleEntityList;
    }

    public void setInlineStyleEntityList(ArrayList<ArticleContentInfo.InlineStyleEntitiesBean> inlineStyleEntityList) {
        this.inlineStyleEntityList = inlineStyleEntityList;
    }

    public IBlockImageSpanObtainObject getBlockImageSpanObtainObject() {
        return blockImageSpanObtainObject;
    }

    public void setBlockImageSpanObtainObject(IBlockImageSpanObtainObject blockImageSpanObtainObject) {
        this.blockImageSpanObtainObject = blockImageSpanObtainObject;
    }
}
