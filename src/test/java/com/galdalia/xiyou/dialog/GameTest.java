/*
 * Starts the real game once per JVM and runs each test body on the render thread by posting it and
 * waiting for the result. run resets preferences, GameData, billing and the screen before each
 * body. click, sliding and field let tests press controls, hold DOWN and read private fields, and
 * reload rereads the save from disk.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.xiyou.activity.GameActivity;
import com.galdalia.xiyou.billing.Billing;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;
import org.junit.Assume;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

// 测试在真正的游戏里跑：每个 JVM 启动一次 GameActivity，测试体在 GL 线程上执行
public abstract class GameTest {
    static GameActivity activity;

    @BeforeClass
    public static void startGame() throws Exception {
        // On CPUs without desktop natives the tests are skipped through Assume, not failed.
        boolean x86 = System.getProperty("os.arch").matches("x86|i386|amd64|x86_64");
        if (!x86) {
            System.out.println("skipped: libGDX 0.9.9 has no desktop natives for " + System.getProperty("os.arch"));
        }
        Assume.assumeTrue(x86);
        if (activity == null) {
            GameActivity.main(new String[0]);
            // Waits up to 600 x 50 ms = 30 seconds for the application and its first screen.
            for (int i = 0; i < 600 && (Gdx.app == null || activity().getScreen() == null); i++) {
                Thread.sleep(50);
            }
            activity = activity();
        }
    }

    private static GameActivity activity() {
        return (GameActivity) ((LwjglApplication) Gdx.app).getApplicationListener();
    }

    static <T> T gl(Callable<T> body) throws Exception {
        // Slot 0 holds the return value and slot 1 any throwable; both are written on the render
        // thread and read after the latch.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = body.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        // Gives up after 60 seconds, so a stuck render thread fails the test instead of hanging
        // it.
        if (!done.await(60, TimeUnit.SECONDS)) {
            throw new AssertionError("GL thread did not answer");
        }
        // Exceptions and errors are rethrown unchanged, so assertion failures surface with their
        // own message.
        if (result[1] instanceof Exception e) {
            throw e;
        }
        if (result[1] instanceof Error e) {
            throw e;
        }
        return (T) result[0];
    }

    // 新的一局：清空测试存档，重新读档，计费回到未支付
    static PlayScreen run(Consumer<PlayScreen> body) throws Exception {
        return gl(() -> {
            activity.preferences.clear();
            activity.preferences.flush();
            GameData.load(activity.preferences);
            // load leaves these two statics alone, so they are reset here.
            GameData.flyersPassed = 0;
            GameData.randomPack = null;
            Billing.paid = false;
            // A new screen every time, so the HUD, flyers and dialogs start empty.
            activity.setScreen(new PlayScreen(activity));
            PlayScreen screen = (PlayScreen) activity.getScreen();
            body.accept(screen);
            return screen;
        });
    }

    // 重启程序后从磁盘读档
    static void reload() {
        // Opens the preferences afresh instead of using activity.preferences, so only what was
        // flushed to disk is read.
        GameData.load(new LwjglPreferences("xiyou"));
    }

    // 像玩家一样点击控件中心
    static void click(PlayScreen screen, String name) {
        screen.stage.getCamera().update(); //与每帧绘制时一样
        Actor actor = screen.stage.getRoot().findActor(name);
        // Maps the actor's centre to stage coordinates and then to screen coordinates, because
        // Stage.touchDown takes screen pixels.
        Vector2 point = screen.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        screen.stage.touchDown((int) point.x, (int) point.y, 0, 0);
        // A down and an up at the same point make ClickListener fire clicked.
        screen.stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    // 按住 DOWN 键（下滑）时执行
    static void sliding(Runnable body) {
        Input real = Gdx.input;
        // The proxy reports DOWN as pressed and forwards every other call to the real input.
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                (proxy, method, args) -> method.getName().equals("isKeyPressed") && (int) args[0] == Input.Keys.DOWN ? Boolean.TRUE : method.invoke(real, args));
        try {
            body.run();
        } finally {
            // Restored in finally, so a failing body does not leave DOWN held for later tests.
            Gdx.input = real;
        }
    }

    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
