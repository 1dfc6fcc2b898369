/*
 * Plays looping background music through a single static MediaPlayer shared by every caller. The
 * player is created lazily and released when stopped. When a playing track is stopped its position
 * is saved, and the next track to start seeks to that position, after which the saved value is
 * cleared. The two Verificar methods read the music setting from stored data and either start the
 * menu or game track, or stop playback.
 */
package com.dratevia.follyjump.GameCtrl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dratevia.follyjump.GameActivities.ResultActivity;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameFase.GameFase;

import java.io.IOException;

public class CtrlMusic {

    /**
     * Null after StopMedia releases it; getMediaPlayer builds a new one on the next access.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Milliseconds saved by StopMedia and used as the seek target by the next PlayMusic.
     */
    private static int currentPosPause;

    public static MediaPlayer getMediaPlayer() {
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void VerificarMusicMenu(Context context){
        Dados dados = new CtrlData(context).GetDados();

        // If no data loads, the menu check does nothing, while the game check below stops the
        // music.
        if(dados != null && dados.getMusic()){
            GetMenuMusic(context);
        }else if(dados != null && !dados.getMusic()){
            StopMedia();
        }
    }

    public static void VerificarMusicGame(Context context){
        Dados dados = new CtrlData(context).GetDados();

        if(dados != null && dados.getMusic()){
            GetGameMusic(context);
        }else{
            StopMedia();
        }
    }

    public static void GetMenuMusic(Context context){
        PlayMusic(context, "musics/jump_and_run.ogg");
    }

    public static void GetGameMusic(Context context){
        PlayMusic(context, "musics/happy.mp3");
    }

    private static void PlayMusic(Context context, String path){
        try {

            boolean gameActivity = context instanceof GameFase;
            boolean resultActivity = context instanceof ResultActivity;

            boolean gameActivityOrResult = false;

            // Only these two screens stop a track that is already playing before loading the new
            // one.
            if(gameActivity || resultActivity){
                gameActivityOrResult = true;
            }

            //parar a musica atual ao entrar no jogo ou no resultado
            if (getMediaPlayer().isPlaying() && gameActivityOrResult) {

                boolean alterartime = false;
                // A saved position of 0 before stopping means the new track should start from the
                // beginning. For example, a menu track at 30000 ms saves 30000, which is then set
                // back to 0.
                if(getCurrentPosPause() == 0){
                    alterartime = true;
                }

                //parar audio
                StopMedia();

                if(alterartime){
                    setCurrentPosPause(0);
                }
            }

            // Reads the asset by offset and length from the APK's file descriptor; any exception
            // here or below is printed and the call returns without playing.
            AssetFileDescriptor descriptor = context.getAssets().openFd(path);
            getMediaPlayer().setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            getMediaPlayer().prepare();
            getMediaPlayer().seekTo(getCurrentPosPause());
            getMediaPlayer().start();
            getMediaPlayer().setLooping(true);

            // Cleared after a start so a later track does not resume at this position.
            setCurrentPosPause(0);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a playing player is paused: its position is saved, then it is released and the reference
     * dropped. A player that is not playing is kept.
     */
    public static void StopMedia() {
        if (mediaPlayer != null) {
            if (getMediaPlayer().isPlaying()) {
                getMediaPlayer().pause();
                // The position is read before release, because a released player can no longer
                // report it.
                setCurrentPosPause(getMediaPlayer().getCurrentPosition());
                getMediaPlayer().release();
                mediaPlayer = null;
            }
        }
    }

    public static int getCurrentPosPause() {
        return currentPosPause;
    }

    public static void setCurrentPosPause(int currentPosPause) {
        CtrlMusic.currentPosPause = currentPosPause;
    }
}
