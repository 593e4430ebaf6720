/*
 * Plays one MIDI resource, /sound/<id>.mid, through an MMAPI Player that is realized at
 * construction with volume 45. The Sound listens to its own player: at end of media it rewinds and
 * restarts if loop is set, and on an error it rewinds and restarts anyway. The static playing flag
 * is shared by every instance, so SoundPlay on any Sound does nothing until a pause, stop or reset
 * clears it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class Sound implements PlayerListener{
    
    Player player;
    InputStream stream;
    boolean loop;
    static boolean playing = false;
    VolumeControl    volumeControl  =   null;  
    public int stop;
    public String eventName;
    
    public Sound (int resourceID){
        stream = getClass().getResourceAsStream("/sound/" + resourceID + ".mid");
        try {
            player = Manager.createPlayer(stream, "audio/midi");
            player.realize();
            player.addPlayerListener(this);
            
            volumeControl = (VolumeControl) player.getControl("VolumeControl");
            if (volumeControl != null) 
            volumeControl.setLevel(45);                    //设置默认音量   
        }
        catch (Exception e) {
          
            System.out.println("null");
        }
    }
    public void playerUpdate(Player player, String event, Object eventData) { 
        eventName = event;
        if (event == PlayerListener.END_OF_MEDIA) {  
            SoundReset();
            if(loop==true){
                
                SoundPlay(loop);
            }
        }
        if (event == PlayerListener.ERROR) { 
            SoundReset();
            SoundPlay(loop);
        }
    }
    public void SoundPlay(boolean loop) {
        if (playing)
            return;
         
        playing = true;
        try {
            player.start();
            // loop is stored only after start succeeds, so a failed start keeps the previous
            // value.
            this.loop = loop;
        }
        catch (Exception e){   
            playing = false;
        }
    }
    public void SoundPause(){
        try {
            player.stop();
        }
        catch (Exception e) {
        }
        playing = false;
    }
    public void SoundStop() {
        try {
            player.close();
        } catch (Exception e) {
        }
        // A closed player cannot start again, so a later SoundPlay fails and clears playing.
        playing = false;
    }
    public void SoundReset() {
        playing = false;
        try{
            player.setMediaTime(0);
        }
        catch (Exception e) {
        }
    }
//调节音量0-3
    public void soundlevel(int level){
        // Levels 0 to 3 map to 0, 15, 30 or 45, so level 3 equals the constructor default.
        try{
         if (volumeControl != null) 
            volumeControl.setLevel(15*level);  
        }catch(Exception e){System.out.println("error");}

    }
//设置循环指定的次数 
    public void soundloop(int loop){
        try{
            // The loop count is set even when the shared flag makes SoundPlay return without
            // starting.
            player.setLoopCount(loop);
            SoundPlay(true);
        }
        catch(Exception e){
            System.out.println("loop errer!!");
            
        }
    }
}
