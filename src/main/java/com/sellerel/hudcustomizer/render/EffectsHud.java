/*
 * Builds the status-effect HUD. active() reads the local player's effects that show an icon into
 * Entry records on each call, and keeps the peak duration per effect and amplifier in static maps
 * so progress bars have a total. visible() swaps in fixed samples for an empty preview, and
 * organize() filters and sorts. layout() turns a style number into a card grid, and
 * effectiveScale() caps the configured scale so the grid fits the window. extractRenderState()
 * then draws every card in row-major order under that scale. The peak state resets whenever there
 * is no player or the player's UUID changes.
 */
package com.sellerel.hudcustomizer.render;

import com.sellerel.hudcustomizer.config.Config;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Status-effect presentation: card rendering, durations, and configurable stacking. */
public final class EffectsHud {
    private EffectsHud() {}

    /**
     * ticks is -1 for an infinite effect, totalTicks is the progress-bar denominator, and level is
     * the amplifier plus one.
     */
    public record Entry(String id,String name,Holder<MobEffect> effect,int level,
            int ticks,int totalTicks,boolean harmful) {}

    public record Layout(int width,int height,int columns,int cardWidth,int cardHeight) {}

    /**
     * The length of this array sets how many frame sprites exist and the valid style range, 0 to
     * 19, which extractRenderState clamps to.
     */
    public static final String[] NAMES=new String[]{"Potion Journal","Amethyst Grove","Emerald Charm",
        "Nether Forge","Frost Lantern","Potion Bottle","Enchanted Book","Runic Tablet","Cloud Token",
        "Bamboo Scroll","Crimson Shield","Mosswood Branch","Redstone Capsule","Honey Banner",
        "Sandglass Relic","Ocean Prism","Ender Crystal","Astral Orb","Copper Map","Cherry Blossom"};
    private static final Identifier[] FRAMES=new Identifier[NAMES.length];
    static {
        for(int i=0;i<FRAMES.length;i++) {
            // Sprite numbers start at 1, so style 0 uses painted_01 and style 19 uses painted_20.
            FRAMES[i]=Identifier.fromNamespaceAndPath(
                "hudcustomizer",String.format(Locale.ROOT,
                    "hud/effects/painted_%02d",i+1));
        }
    }
    /**
     * Both maps use keys of the form effect id, a colon, then the amplifier, so two levels of one
     * effect are tracked apart; active() prunes both to the keys present on the current call.
     */
    private static final Map<String,Integer> peaks=new HashMap<>(),previousTicks=new HashMap<>();
    /**
     * The UUID whose effects the maps describe; a different player clears them.
     */
    private static UUID owner;

    /**
     * Rounds up to whole seconds: 21 ticks gives (21+19)/20 = 2, shown as "0:02", and 72000 ticks
     * gives 3600 s, shown as "1:00:00". The long arithmetic keeps values near Integer.MAX_VALUE
     * from overflowing.
     */
    public static String duration(int ticks){
        if(ticks<0)return "\u221E";
        int s=(int)((ticks+19L)/20L);
        return s>=3600?String.format(Locale.ROOT,"%d:%02d:%02d",s/3600,s/60%60,s%60)
            :String.format(Locale.ROOT,"%d:%02d",s/60,s%60);
    }

    /**
     * Only 1 to 5 become numerals; for example, 6 stays "6".
     */
    public static String level(int level){
        return switch(level){case 1->"I";case 2->"II";case 3->"III";case 4->"IV";case 5->"V";
            default->String.valueOf(level);};
    }

    /** Filters hidden entries first, then sorts; duration order is the default. */
    public static List<Entry> organize(Collection<Entry> input,int order,Set<String> hidden){
        // Infinite entries (-1) map to Integer.MAX_VALUE, so they sort after every timed effect.
        Comparator<Entry>byTime=Comparator.comparingInt(e->e.ticks()<0?Integer.MAX_VALUE:e.ticks());
        Comparator<Entry>byName=Comparator.comparing(Entry::name,String.CASE_INSENSITIVE_ORDER)
            .thenComparing(Entry::id);
        // Order 1 puts beneficial effects first, since false sorts before true, then sorts by time
        // and name. Order 2 sorts by name only. Any other value sorts by time, then name, and
        // equal names fall back to the id.
        Comparator<Entry>c=order==1?Comparator.comparing(Entry::harmful).thenComparing(byTime).thenComparing(byName)
            :order==2?byName:byTime.thenComparing(byName);
        return input.stream().filter(e->!hidden.contains(e.id())).sorted(c).toList();
    }

    public static List<Entry> active(){
        LocalPlayer player=Minecraft.getInstance().player;
        // With no player, all tracking is dropped, so stale peaks never carry into the next world.
        if(player==null){peaks.clear();previousTicks.clear();owner=null;return List.of();}
        if(!player.getUUID().equals(owner)){peaks.clear();previousTicks.clear();owner=player.getUUID();}
        List<Entry>list=new ArrayList<>();Set<String>present=new HashSet<>();
        for(MobEffectInstance e:player.getActiveEffects()){
            if(!e.showIcon())continue;
            String id=BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()).toString();
            int ticks=e.isInfiniteDuration()?-1:e.getDuration();
            // Finite effects with zero ticks left are skipped.
            if(e.isInfiniteDuration()||ticks>0){
                String key=id+":"+e.getAmplifier();present.add(key);
                Integer previous=previousTicks.put(key,ticks);
                // A duration jump means the effect was reapplied, so the peak restarts
                if(previous!=null&&ticks>previous+2)peaks.put(key,Math.max(1,ticks));
                // merge keeps the largest duration seen. First seen at 600, the peak is 600; at
                // 599 it stays 600. A reapply from 599 to 1200 passes the +2 check above and
                // resets the peak to 1200. Infinite effects store max(1,-1) = 1.
                int total=peaks.merge(key,Math.max(1,ticks),Math::max);
                list.add(new Entry(id,e.getEffect().value().getDisplayName().getString(),e.getEffect(),
                    e.getAmplifier()+1,ticks,total,
                    e.getEffect().value().getCategory()==MobEffectCategory.HARMFUL));
            }
        }
        // Dropping the keys of ended effects means a later reapplication starts with a fresh peak.
        peaks.keySet().retainAll(present);previousTicks.keySet().retainAll(present);return list;
    }

    private static Entry sample(Holder<MobEffect>e,int level,int ticks,int total){
        return new Entry(BuiltInRegistries.MOB_EFFECT.getKey(e.value()).toString(),
            e.value().getDisplayName().getString(),e,level,ticks,total,
            e.value().getCategory()==MobEffectCategory.HARMFUL);
    }
    /**
     * The infinite Night Vision sample uses a total of 1 to match what active() stores for
     * infinite effects.
     */
    public static List<Entry> samples(){return List.of(
        sample(MobEffects.SPEED,2,1430,2400),sample(MobEffects.STRENGTH,1,750,1800),
        sample(MobEffects.POISON,1,120,600),sample(MobEffects.NIGHT_VISION,1,-1,1),
        sample(MobEffects.REGENERATION,3,460,1200));}

    public static List<Entry> visible(Config config,boolean preview){
        List<Entry>input=active();
        // Samples appear only in preview, and only when no real effect is shown.
        if(preview&&input.isEmpty())input=samples();
        return organize(input,config.getEffectsOrder(),config.getEffectsHidden());
    }

    public static Layout layout(int s,int count){
        // Styles 2/8/13/17 give four 42x48 tiles, 5/7/12 give three 52x56 tiles, 9/15 give two
        // 88x40 cards, 19 gives one 118x32 card, and all others give one 146x36 card.
        int columns=switch(s){case 2,8,13,17->4;case 5,7,12->3;case 9,15->2;default->1;};
        int width=switch(s){case 2,8,13,17->42;case 5,7,12->52;case 9,15->88;case 19->118;default->146;};
        int height=switch(s){case 2,8,13,17->48;case 5,7,12->56;case 9,15->40;case 19->32;default->36;};
        // Cards sit 3 px apart. With style 5 and 4 entries, there are 3 columns and 2 rows, so the
        // size is 3*55-3 = 162 by 2*59-3 = 115. A count of 0 still reserves one row.
        int rows=Math.max(1,(count+columns-1)/columns);
        return new Layout(columns*(width+3)-3,rows*(height+3)-3,columns,width,height);
    }

    public static Layout scaledLayout(Config config,List<Entry>entries){
        // Only the outer size is scaled; the card sizes stay unscaled because drawing applies the
        // scale through the pose.
        Layout l=layout(config.getEffectsStyle(),entries.size());float s=effectiveScale(config,entries);
        return new Layout(Math.max(1,Math.round(l.width()*s)),Math.max(1,Math.round(l.height()*s)),
            l.columns(),l.cardWidth(),l.cardHeight());
    }

    public static float effectiveScale(Config config,List<Entry>entries){
        Layout l=layout(config.getEffectsStyle(),entries.size());Window w=Minecraft.getInstance().getWindow();
        // The configured percentage is capped so the grid fits in the window width minus 16 and
        // the height minus 56, with a floor of 0.05. A 162-wide grid in a 178-wide window allows
        // at most (178-16)/162 = 1.0.
        return Math.max(0.05f,Math.min(config.getEffectsScale()/100f,Math.min(
            Math.max(1,w.getGuiScaledWidth()-16)/(float)l.width(),
            Math.max(1,w.getGuiScaledHeight()-56)/(float)l.height())));
    }

    public static void renderGame(GuiGraphicsExtractor g){
        Config c=Config.getInstance();if(!c.isEffectsEnabled())return;
        List<Entry>entries=visible(c,false);if(entries.isEmpty())return;
        Layout l=scaledLayout(c,entries);
        // The grid's right edge sits 8 px inside the screen's right edge, before the offsets are
        // added.
        extractRenderState(g,Minecraft.getInstance().font,entries,g.guiWidth()-l.width()-8+
            c.getHudEffectsOffsetX(),48+c.getHudEffectsOffsetY(),c.getEffectsStyle(),
            effectiveScale(c,entries),c.getEffectsWarningSeconds(),false);
    }

    public static void extractRenderState(GuiGraphicsExtractor g,Font font,List<Entry>entries,
            int x,int y,int style,float scale,int warningSeconds,boolean preview){
        int safeStyle=Math.max(0,Math.min(NAMES.length-1,style));Layout l=layout(safeStyle,entries.size());
        // Translating before scaling keeps the anchor at (x,y) while card coordinates stay in
        // unscaled layout units.
        g.pose().pushMatrix();g.pose().translate(x,y);g.pose().scale(scale,scale);
        if(entries.isEmpty()&&preview){
            g.fill(0,0,l.width(),l.height(),0x501D2825);
            fit(g,font,"No visible effects",4,4,l.width()-8,14,0xFFA1B8AF);
        }
        // Index 4 with 3 columns lands in column 1, row 1.
        for(int i=0;i<entries.size();i++)card(g,font,entries.get(i),
            (i%l.columns())*(l.cardWidth()+3),(i/l.columns())*(l.cardHeight()+3),
            l.cardWidth(),l.cardHeight(),safeStyle,warningSeconds);
        g.pose().popMatrix();
    }

    private static void fit(GuiGraphicsExtractor g,Font f,String t,int x,int y,
            int w,int h,int c){
        // Text only shrinks, never grows, using one factor for both width and a 9-pixel line
        // height; a box with no width or height draws nothing.
        if(w<=0||h<=0)return;float s=Math.min(1f,Math.min(w/(float)Math.max(1,f.width(t)),h/9f));
        g.pose().pushMatrix();g.pose().translate(x,y);g.pose().scale(s,s);
        g.text(f,t,0,0,c,false);g.pose().popMatrix();
    }

    private static void card(GuiGraphicsExtractor g,Font f,Entry e,int x,int y,int w,int h,int s,
            int warningSeconds){
        // Only finite effects can be low. The warning amber takes priority over harmful red, which
        // takes priority over beneficial teal.
        boolean low=e.ticks()>=0&&e.ticks()<=warningSeconds*20;
        int accent=low?0xFFFFC171:e.harmful()?0xFFF18A8A:0xFF94E4D3;
        g.blitSprite(RenderPipelines.GUI_TEXTURED,FRAMES[s],x,y,w,h);
        // Cards narrower than 60 are tiles with the icon centered at the top; wider cards put the
        // icon on the left, centered vertically.
        boolean tile=w<60;int ix=tile?x+(w-18)/2:x+(w<120?5:7);
        int iy=tile?y+(s==5?16:10):y+(h-18)/2;
        if(e.effect()!=null)g.blitSprite(RenderPipelines.GUI_TEXTURED,
            Hud.getMobEffectSprite(e.effect()),ix,iy,18,18);
        // A dark badge at the icon's lower right sits behind the level numeral.
        g.fill(ix+10,iy+11,ix+19,iy+19,0xD0101919);
        fit(g,f,level(e.level()),ix+11,iy+12,7,7,accent);
        if(tile){
            // Each tile style has its own fixed duration baseline; the rest place it 11 px above
            // the bottom.
            int ty=switch(s){case 2,13->36;case 5,12->44;case 7->46;case 8->40;case 17->41;default->h-11;};
            fit(g,f,duration(e.ticks()),x+7,y+ty,w-14,s==17?5:6,accent);
            return;
        }
        // The text column starts to the right of the icon. Style 14 keeps a wider right margin,
        // and 32-high cards start the text 3 px higher.
        int tx=x+(w<120?30:35),tw=w-(tx-x)-(s==14?16:9),ty=y+(h==32?6:9);
        fit(g,f,e.name(),tx,ty,tw,9,0xFFE8EFEC);fit(g,f,duration(e.ticks()),tx,ty+11,tw,8,accent);
        // Dividing by max(ticks, total) keeps the result at or below 1. Speed at 1430 of 2400
        // fills about 60%, and infinite effects fill fully.
        float progress=e.ticks()<0?1f:Math.max(0f,Math.min(1f,e.ticks()/(float)Math.max(e.ticks(),e.totalTicks())));
        // A grey 1-pixel track is drawn first, then the accent fill is drawn over it.
        g.fill(tx,y+h-6,tx+tw,y+h-5,0x8042534B);g.fill(tx,y+h-6,tx+Math.round(tw*progress),y+h-5,accent);
    }
}
