/*
 * Holds integer identifiers for XML resources as static fields, one per resource name; the private
 * constructor keeps the class from being instantiated.
 */
package com.meta.box;

public final class R$xml {
    public static int file_provider_paths = 2132148228;
    public static int floating_ball_layout_scene = 2132148229;
    public static int floating_record_layout_scene = 2132148230;
    public static int full_screen_video_player_scene = 2132148231;
    public static int game_detail_video_player_controller_scene = 2132148232;
    public static int motion_image_view_scene = 2132148236;
    public static int network_security_config = 2132148237;

    private R$xml() {
    }
}
