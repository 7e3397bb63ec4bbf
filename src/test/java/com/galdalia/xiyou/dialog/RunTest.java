/*
 * Plays runs frame by frame at 1/60 s. It checks that coin rows and flyers appear, that coins feed
 * the combo and its effect, and that more than ten coins start the bonus. It also checks that
 * sliding, a shield and an open dialog protect the player, that a hit ends the run and records
 * daily missions, and that purchases persist under the keys GameData.load reads.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.galdalia.xiyou.billing.Billing;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;
import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

// 奔跑、连击、飞行物、粒子、本局结束、存档
public class RunTest extends GameTest {
    private static final float FRAME = 1 / 60f;

    private static List<ParticleEffect> effects(PlayScreen screen) {
        return field(screen.particles, "effects");
    }

    // 放一个飞向玩家的飞行物，直到它被挡住、击中或飞出屏幕
    private static void fly(PlayScreen screen) {
        FlyingItem flyer = new FlyingItem(screen, 960, 110, 1);
        // Runs up to 500 frames, about 8.3 seconds.
        for (int i = 0; i < 500 && !flyer.isCollected(); i++) {
            flyer.update(FRAME);
        }
        assertTrue(flyer.isCollected());
    }

    @Test
    public void runPlaysWithCoinRowsAndFlyers() throws Exception {
        // Holding DOWN lets 200 frames, about 3.3 seconds, pass without a hit, while a coin row
        // arrives after 1 second and a flyer after 3.
        run(screen -> sliding(() -> {
            for (int i = 0; i < 200; i++) {
                screen.render(FRAME);
            }
            assertFalse(screen.coins.isEmpty());
            assertFalse(screen.flyers.isEmpty());
            assertTrue(screen.scrollSpeed.getSpeed() > 6);
        }));
    }

    @Test
    public void coinFeedsComboWithinOneSecondAndStarEffectEnds() throws Exception {
        run(screen -> {
            // Overlaps the standing player at x 120 to 180 even after moving 6 pixels left on this
            // frame.
            screen.coins.add(new Rectangle(150, 100, 30, 30));
            screen.render(FRAME);
            assertEquals(1, screen.combo.getComboCount());
            // Picking up a coin spawns the star effect.
            assertEquals("star", effects(screen).get(0).getEmitters().first().getName());
            screen.stage.act(0.9f);
            assertEquals(1, screen.combo.getComboCount());
            // The combo lapses between 0.9 and 1.1 seconds without a coin, and its total keeps the
            // 1.
            screen.stage.act(0.2f);
            assertEquals(0, screen.combo.getComboCount());
            assertEquals(1, screen.combo.getTotalScore());
            // Runs up to 600 frames, ten seconds, for the effect to finish and leave the list.
            for (int i = 0; i < 600 && !effects(screen).isEmpty(); i++) {
                screen.render(FRAME);
            }
            assertTrue(effects(screen).isEmpty());
        });
    }

    @Test
    public void moreThanTenCoinsWhileRunningStartsTheBonus() throws Exception {
        run(screen -> {
            // A combo of ten does not start the bonus; eleven does and adds 11 to the total.
            screen.combo.setComboCount(10);
            screen.stage.act(FRAME);
            assertFalse(screen.bonus.isActive());
            screen.combo.setComboCount(11);
            screen.stage.act(FRAME);
            assertTrue(screen.player.isFlying());
            assertEquals(11, screen.combo.getTotalScore());
            // A flyer passes a flying player and is counted as passed.
            fly(screen);
            assertEquals(1, GameData.flyersPassed);
            // One 6-second frame outlasts the 5-second bonus.
            screen.render(6);
            assertFalse(screen.bonus.isActive());
            // While sliding, even a combo of 20 starts no bonus.
            sliding(() -> {
                screen.combo.setComboCount(20);
                screen.stage.act(FRAME);
            });
            assertFalse(screen.bonus.isActive());
        });
    }

    @Test
    public void protectedPlayerBlocksFlyers() throws Exception {
        run(screen -> {
            // Sliding dodges the flyer with no effect; a shield blocks once, is used up and shows
            // the bang effect; an open dialog lets the flyer pass without ending the run.
            sliding(() -> fly(screen));
            assertEquals(1, GameData.flyersPassed);
            assertTrue(effects(screen).isEmpty());
            screen.enterState(false, true);
            fly(screen);
            assertFalse(screen.player.isShielded());
            assertEquals("bang", effects(screen).get(0).getEmitters().first().getName());
            screen.dialogs.show(DialogType.SHOP, 0);
            fly(screen);
            assertEquals(3, GameData.flyersPassed);
            assertNotEquals(PlayScreen.STATE_DEAD, screen.getState());
        });
    }

    @Test
    public void hitEndsRunChecksMissionsAndKeyStartsNewRun() throws Exception {
        PlayScreen screen = run(s -> {
            // Preset to 30 so that mission 102's flyer count is met; the hit must not add to it.
            GameData.flyersPassed = 30;
            fly(s);
            assertEquals(PlayScreen.STATE_DEAD, s.getState());
            assertEquals(30, GameData.flyersPassed);
            // The key press posts the restart, and the next gl call runs after it, so it sees the
            // new screen.
            s.stage.keyDown(Keys.SPACE);
        });
        Screen next = gl(() -> activity.getScreen());
        assertNotSame(screen, next);
        // Reads the missions the checker flushed; only 102 and 107 must be done.
        reload();
        JSONArray missions = GameData.dayMissions;
        for (int i = 0; i < missions.length(); i++) {
            int index = missions.getJSONObject(i).getInt("index");
            boolean done = index == 102 || index == 107; //30 个飞行物、模式 0
            assertEquals("mission " + index, done ? 1 : 0, missions.getJSONObject(i).getInt("state"));
        }
    }

    @Test
    public void savedGameIsReadBackUnderTheCallbackKeys() throws Exception {
        run(screen -> {
            Billing.paid = true;
            click(screen, "ui/shop.png");
            click(screen, "ui/buy25000.png");
            click(screen, "ui/buy39000.png");
            for (int gift = 0; gift < 2; gift++) {
                screen.dialogs.show(DialogType.GIFT, gift);
                click(screen, "ui/buygift.png");
            }
            // Zeroing the statics in memory makes the reload below show that the values came from
            // disk.
            GameData.coinNum = GameData.unlockCard = GameData.deadSpeed5 = GameData.jjzCount = GameData.tsCount = GameData.speed200 = 0;
            GameData.firstTopUp10 = GameData.firstTopUp15 = true;
            GameData.buyBJ = false;
        });
        reload();
        // 25000 + 39000 + 2 x 1000 = 66000 coins, and packs 0 and 1 together give 3 of each prop.
        assertEquals(66000, GameData.coinNum);
        assertFalse(GameData.firstTopUp10);
        assertFalse(GameData.firstTopUp15);
        assertTrue(GameData.buyBJ);
        assertArrayEquals(new int[]{1, 3, 3, 3, 3}, new int[]{GameData.unlockCard, GameData.deadSpeed5, GameData.jjzCount, GameData.tsCount, GameData.speed200});
    }
}
