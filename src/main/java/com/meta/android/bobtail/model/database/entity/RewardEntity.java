package com.meta.android.bobtail.model.database.entity;

import com.meta.android.bobtail.model.database.BaseDataEntity;

/**
 * A stored reward-video ad row: the common ad fields of BaseDataEntity, read back into a
 * VideoAdBean by VideoAdBean.unboxing.
 */
public class RewardEntity extends BaseDataEntity {
}
