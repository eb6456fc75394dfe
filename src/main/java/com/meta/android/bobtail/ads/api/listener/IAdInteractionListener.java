package com.meta.android.bobtail.ads.api.listener;

/**
 * What a shown ad reports back, one sub-interface per kind of ad.
 */
public interface IAdInteractionListener {

    void onAdShow();

    void onAdShowError(int code, String message);

    void onAdClicked();

    interface ISplashAdInteractionListener extends IAdInteractionListener {

        void onAdShow();

        void onAdShowError(int code, String message);

        void onAdClicked();

        void onAdClose();

        void onAdTimeOver();

        void onAdSkip();
    }

    interface IBannerAdInteractionListener extends IAdInteractionListener {

        void onAdShow();

        void onAdShowError(int code, String message);

        void onAdClicked();

        void onAdClose();
    }

    interface IVideoAdInteractionListener extends IAdInteractionListener {

        void onAdShow();

        void onAdShowError(int code, String message);

        void onAdClicked();

        void onAdComplete();

        void onAdClose();

        interface IRewardVideoInteractionListener extends IVideoAdInteractionListener {

            void onVideoReward();
        }

        interface IFsVideoInteractionListener extends IVideoAdInteractionListener {

            void onClickSkip();

            void onShowSkip();
        }
    }
}
