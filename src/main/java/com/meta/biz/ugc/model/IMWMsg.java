/*
 * Empty abstract base type with no members; MWJumpGameMsg extends it.
 */
package com.meta.biz.ugc.model;

public abstract class IMWMsg {
}
