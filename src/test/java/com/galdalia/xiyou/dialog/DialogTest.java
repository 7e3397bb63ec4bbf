/*
 * Drives the dialogs through real clicks on a running game. It covers shop and top-up purchases,
 * first-top-up bonuses, gift rolling and buying, the lucky wheel landing on the drawn prize, and
 * the gift decorations. Each test starts from cleared preferences via run, with Billing.paid
 * false, so clicks made before it is set must grant nothing.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.xiyou.billing.Billing;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;
import org.junit.Test;

import static org.junit.Assert.*;

// 商店、充值弹窗、礼包、大转盘、装饰
public class DialogTest extends GameTest {

    /**
     * Returns the first direct child of the given type and fails the test if there is none.
     */
    private static <T extends Actor> T child(Actor dialog, Class<T> type) {
        for (Actor actor : ((Group) dialog).getChildren()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void shopPaysOnlyWhenPaidAndGivesFirstTopUpBonusesOnce() throws Exception {
        run(screen -> {
            click(screen, "ui/shop.png");
            click(screen, "ui/buy12000.png");
            click(screen, "ui/buy25000.png");
            click(screen, "ui/buy39000.png");
            // Unpaid clicks leave the coins and both first-top-up flags untouched.
            assertEquals(0, GameData.coinNum);
            assertTrue(GameData.firstTopUp10 && GameData.firstTopUp15);
            Billing.paid = true;
            click(screen, "ui/buy12000.png");
            click(screen, "ui/buy25000.png");
            // The 25000 pack, bought while its first-top-up flag is set, also grants one unlock
            // card.
            assertEquals(1, GameData.unlockCard);
            click(screen, "ui/buy39000.png");
            assertTrue(screen.player.isShielded());
            assertTrue(GameData.buyBJ);
        });
        reload();
        // After a reload from disk, 12000 + 25000 + 39000 = 76000 coins and both flags are
        // cleared, which shows the writes were flushed.
        assertEquals(76000, GameData.coinNum);
        assertFalse(GameData.firstTopUp10 || GameData.firstTopUp15);
        PlayScreen screen = gl(() -> {
            activity.setScreen(new PlayScreen(activity));
            PlayScreen next = (PlayScreen) activity.getScreen();
            click(next, "ui/shop.png");
            click(next, "ui/buy25000.png");
            click(next, "ui/buy39000.png");
            return next;
        });
        // The second pair adds 25000 + 39000 = 64000 for 140000 in total, with no second unlock
        // card and no shield on the new screen.
        assertEquals(140000, GameData.coinNum);
        assertEquals(1, GameData.unlockCard);
        assertFalse(screen.player.isShielded());
    }

    @Test
    public void topUpPopupPaysEachAmount() throws Exception {
        run(screen -> {
            Billing.paid = true;
            click(screen, "ui/shop.png");
            click(screen, "ui/topup.png");
            // Paying 7000 + 12000 + 25000 + 39000 + 25000 gives 108000, and the repeated 25000
            // must still yield only one unlock card.
            for (String coins : new String[]{"7000", "12000", "25000", "39000", "25000"}) {
                click(screen, "ui/coin" + coins + ".png");
            }
            assertEquals(108000, GameData.coinNum);
            assertEquals(1, GameData.unlockCard);
            assertTrue(screen.player.isShielded());
            assertTrue(GameData.buyBJ);
        });
    }

    @Test
    public void giftIsRolledOnceAndKeptUntilBought() throws Exception {
        run(screen -> {
            click(screen, "ui/gift.png");
            // Unboxing to an int also checks that the first click rolled a pack.
            int gift = GameData.randomPack;
            click(screen, "ui/close.png");
            assertFalse(screen.player.isFrozen());
            click(screen, "ui/gift.png");
            assertTrue(screen.player.isFrozen());
            // The reopened gift dialog shows the same pack number, so the roll is kept.
            assertEquals(gift, ((PopupDialog) screen.dialogWindow).giftIndex);
            Billing.paid = true;
            click(screen, "ui/buygift.png");
            // A paid purchase clears the roll, pays 1000 coins and closes the dialog completely.
            assertNull(GameData.randomPack);
            assertEquals(1000, GameData.coinNum);
            assertNull(screen.dialogWindow);
            assertEquals(0, screen.dialogLayer.getChildren().size);
            assertFalse(screen.player.isFrozen());
        });
    }

    @Test
    public void eachGiftGrantsItsOwnProps() throws Exception {
        int[][] props = {{3, 3, 0, 0}, {0, 0, 3, 3}, {3, 0, 3, 0}, {0, 3, 0, 3}}; //DeadSpeed5, jjz, TS, speed200
        for (int gift = 0; gift < 4; gift++) {
            int index = gift;
            run(screen -> {
                Billing.paid = true;
                // Opens each pack number directly instead of rolling, so all four packs are
                // covered.
                screen.dialogs.show(DialogType.GIFT, index);
                click(screen, "ui/buygift.png");
            });
            assertArrayEquals(props[gift], new int[]{GameData.deadSpeed5, GameData.jjzCount, GameData.tsCount, GameData.speed200});
        }
    }

    @Test
    public void wheelStopsOnTheDrawnPrizeAndShowsIt() throws Exception {
        run(screen -> {
            click(screen, "ui/wheel.png");
            Actor wheelDialog = screen.dialogWindow;
            LuckyWheel wheel = child(wheelDialog, LuckyWheel.class);
            click(screen, "ui/spin.png");
            // Steps the stage up to 2000 times at 0.05 s, which is 100 simulated seconds, and
            // stops once the result dialog replaces the wheel dialog.
            for (int i = 0; i < 2000 && screen.dialogWindow == wheelDialog; i++) {
                screen.stage.act(0.05f);
            }
            int[] order = field(wheel, "order");
            int index = field(wheel, "index");
            // The wheel's index points one past the slot it stopped on: (index + 11) % 12 is index
            // - 1, wrapped over twelve slots.
            assertEquals(GameData.wheelResult, order[(index + 11) % 12]);
            assertNotNull(child(screen.dialogWindow, WheelSlot.class));
            GameData.wheelResult = 0; //no slot holds it: only a new draw stops a second spin
            wheel.startSpin(true);
            // Steps only the wheel actor, which must stop spinning within the same 100-second
            // budget.
            for (int i = 0; i < 2000 && wheel.spinning; i++) {
                wheel.act(0.05f);
            }
            assertFalse(wheel.spinning);
        });
    }

    @Test
    public void giftLightTurnsAndBuyButtonTwinkles() throws Exception {
        run(screen -> {
            screen.dialogs.show(DialogType.GIFT, 0);
            RotatingImage light = child(screen.dialogWindow, RotatingImage.class);
            float angle = light.getRotation();
            screen.stage.act(1 / 60f);
            // One frame must turn the light by more than 0.1 degrees.
            assertNotEquals(angle, light.getRotation(), 0.1f);
            Actor buy = screen.stage.getRoot().findActor("ui/buygift.png");
            ParticleEffect twinkle = field(buy, "twinkleEffect");
            // The twinkle emitter must sit at the buy button's horizontal centre, within half a
            // pixel, and still be running.
            assertEquals(buy.getX() + buy.getWidth() / 2, twinkle.getEmitters().first().getX(), 0.5f);
            assertFalse(twinkle.isComplete());
        });
    }
}
