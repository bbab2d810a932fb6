package com.dordaria.game.Trans_sms;

/**
 * 游戏音量状态类
 * 
 */
public final class SoundState
{
    /** 声音状态设置 */
    public static boolean IS_SOUND = true;
}
