/*
 * Runs one play session. Each frame, render advances the scroll speed, the bonus timer, flyer and
 * coin spawning, coin pickup and ground scrolling. It then draws the world with the stage batch,
 * and after that the stage draws the HUD, combo counter, particles and dialogs on top. Dialogs
 * open into dialogLayer and freeze the player until removeDialog. STATE_DEAD stops world updates,
 * checks daily missions and arms a restart listener that builds a new screen.
 */
package com.galdalia.xiyou.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galdalia.xiyou.activity.GameActivity;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.dialog.ComboCounter;
import com.galdalia.xiyou.dialog.FlyingItem;
import com.galdalia.xiyou.dialog.MissionChecker;
import com.galdalia.xiyou.dialog.ParticleManager;
import com.galdalia.xiyou.dialog.ParticleType;
import com.galdalia.xiyou.util.DialogManager;
import com.galdalia.xiyou.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 游戏画面：奔跑、金币、飞行物、弹窗
public final class PlayScreen implements Screen {
    /**
     * End-of-run state; in it, render skips update and shows the game-over text.
     */
    public static final int STATE_DEAD = 8;
    private static final float FLYER_Y = 110; //打中站立的玩家，打不中下滑的玩家

    /**
     * One texture per path, filled by loadTexture and disposed in hide.
     */
    private Map<String, TextureAsset> textures = new HashMap<>();
    private Map<String, ParticleEffectPool> effects = new HashMap<>();
    public GameActivity activity;
    public Prefs prefs;
    public Player player;
    public Bonus bonus = new Bonus();
    public ScrollSpeed scrollSpeed = new ScrollSpeed();
    public Stage stage = new Stage(960, 540, true);
    public ComboCounter combo;
    public ParticleManager particles;
    public DialogManager dialogs;
    /**
     * Added to the stage last, so dialogs draw above the HUD buttons and receive touches first.
     */
    public Group dialogLayer = new Group();
    /**
     * The one open dialog, or null; DialogManager replaces it and removeDialog clears it.
     */
    public Actor dialogWindow;
    public List<FlyingItem> flyers = new ArrayList<>();
    /**
     * Coin hitboxes in stage coordinates, moved left by the scroll speed on every frame.
     */
    public List<Rectangle> coins = new ArrayList<>();
    private int state;
    /**
     * The first flyer comes after 3 seconds and the first coin row after 1 second; later gaps are
     * random.
     */
    private float flyerTimer = 3, coinTimer = 1, groundX;
    private TextureAsset ground, coin;
    private BitmapFont font = new BitmapFont();

    public PlayScreen(GameActivity activity) {
        this.activity = activity;
        prefs = new Prefs(activity.preferences);
        player = new Player(this);
        combo = new ComboCounter(this);
        particles = new ParticleManager(this);
        dialogs = new DialogManager(this);
        ground = loadTexture("item/ground.png");
        coin = loadTexture("item/coin.png");
        font.setScale(2);
        stage.addActor(combo);
        stage.addActor(particles);
        stage.addActor(button("ui/shop.png", 10, 470, () -> dialogs.show(DialogType.SHOP, 0)));
        stage.addActor(button("ui/gift.png", 110, 470, () -> {
            // The pack is rolled once, from 0 to 3 inclusive, and the same number is shown on
            // every reopen; tests expect it to be null again after a paid purchase.
            if (GameData.randomPack == null) {
                GameData.randomPack = MathUtils.random(3);
            }
            dialogs.show(DialogType.GIFT, GameData.randomPack);
        }));
        stage.addActor(button("ui/wheel.png", 210, 470, () -> dialogs.show(DialogType.WHEEL, 0)));
        stage.addActor(dialogLayer);
    }

    /**
     * Returns the cached texture for a path and loads it only on the first request; callers share
     * the instance, and hide disposes it.
     */
    public final TextureAsset loadTexture(String path) {
        TextureAsset texture = textures.get(path);
        if (texture == null) {
            texture = new TextureAsset(Gdx.files.internal(path));
            textures.put(path, texture);
        }
        return texture;
    }

    public final BitmapFont loadFont(String path) {
        return new BitmapFont(Gdx.files.internal(path), false);
    }

    // 每个粒子文件只加载一次，之后从对象池取
    public final ParticleEffect loadParticle(String file, String imagesDir, int initialCapacity, int max) {
        ParticleEffectPool pool = effects.get(file);
        if (pool == null) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal(file), Gdx.files.internal(imagesDir));
            // initialCapacity and max matter only on the first call for a file; later calls reuse
            // the existing pool.
            pool = new ParticleEffectPool(effect, initialCapacity, max);
            effects.put(file, pool);
        }
        return pool.obtain();
    }

    // 可点击的控件
    public final <T extends Actor> T clickable(T actor, String name, float x, float y, final Runnable action) {
        // The name doubles as the lookup key for findActor, so two controls built from the same
        // texture share a name.
        actor.setName(name);
        actor.setPosition(x, y);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.run();
            }
        });
        return actor;
    }

    public final Image button(String path, float x, float y, Runnable action) {
        return clickable(new Image(loadTexture(path)), path, x, y, action);
    }

    public final void removeDialog(Actor dialog) {
        dialog.remove();
        dialogWindow = null;
        // Unfreezes the player and passes the current shield state through unchanged.
        enterState(false, player.isShielded());
    }

    public final void enterState(boolean frozen, boolean shielded) {
        player.frozen = frozen;
        player.setShielded(shielded);
    }

    public final int getState() {
        return state;
    }

    // 状态 8：被击中，本局结束，检查每日任务，点击或按键重新开始
    public final void setState(int state) {
        this.state = state;
        if (state == STATE_DEAD) {
            new MissionChecker(activity).checkMissions();
            // The listener sits on the whole stage, so any key or touch after death starts a new
            // run.
            stage.addListener(new InputListener() {
                @Override
                public boolean keyDown(InputEvent event, int keycode) {
                    Gdx.app.postRunnable(() -> activity.setScreen(new PlayScreen(activity))); //事件处理完再换画面
                    return true;
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A touch is forwarded as a key press, so both restart the same way.
                    return keyDown(event, 0);
                }
            });
        }
    }

    private void update(float delta) {
        scrollSpeed.update(delta);
        bonus.update(delta);
        float speed = scrollSpeed.getSpeed();
        // Spawn timers count down in seconds and are reset to a random gap on expiry: a flyer
        // comes every 2 to 4 seconds at the right edge, x 960, with a random value from 1 to 1.5
        // passed to FlyingItem.
        flyerTimer -= delta;
        if (flyerTimer < 0) {
            flyerTimer = MathUtils.random(2f, 4f);
            flyers.add(new FlyingItem(this, 960, FLYER_Y, MathUtils.random(1f, 1.5f)));
        }
        coinTimer -= delta;
        if (coinTimer < 0) {
            coinTimer = MathUtils.random(4f, 6f);
            // Twelve coins 45 pixels apart form one row starting at x 960, so the last coin begins
            // at 960 + 11*45 = 1455 and stays off screen until it scrolls in.
            for (int i = 0; i < 12; i++) {
                coins.add(new Rectangle(960 + i * 45, 100, 30, 30));
            }
        }
        for (FlyingItem flyer : flyers) {
            if (state != STATE_DEAD) {
                flyer.update(delta);
            }
        }
        flyers.removeIf(FlyingItem::isCollected);
        for (Iterator<Rectangle> it = coins.iterator(); it.hasNext(); ) {
            Rectangle c = it.next();
            // The speed is in pixels per frame and is not scaled by delta.
            c.x -= speed;
            if (player.collidable && player.getBounds().overlaps(c)) { //吃到金币
                it.remove();
                combo.setComboCount(combo.getComboCount() + 1);
                combo.resetTimer(0);
                // The effect is centred on the 30x30 coin, 15 pixels in from its corner.
                particles.spawn(ParticleType.COIN, c.x + 15, c.y + 15);
            } else if (c.x < -40) {
                it.remove();
            }
        }
        // Java's % keeps the sign, so groundX stays in (-960, 0]; for example, -955 minus a speed
        // of 6 gives -961 % 960 = -1.
        groundX = (groundX - speed) % 960;
    }

    @Override
    public final void render(float delta) {
        // After death the world stops moving, but stage.act still runs, so particles and the combo
        // counter keep animating.
        if (state != STATE_DEAD) {
            update(delta);
        }
        stage.act(delta);
        Gdx.gl.glClearColor(0.5f, 0.75f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        SpriteBatch batch = stage.getSpriteBatch();
        stage.getCamera().update();
        batch.setProjectionMatrix(stage.getCamera().combined);
        batch.begin();
        batch.setColor(1, 1, 1, 1);
        batch.draw(ground, groundX, 0, 960, 80);
        // Two ground tiles side by side cover the 960-wide view for any groundX in its range.
        batch.draw(ground, groundX + 960, 0, 960, 80);
        for (Rectangle c : coins) {
            batch.draw(coin, c.x, c.y, c.width, c.height);
        }
        for (FlyingItem flyer : flyers) {
            flyer.render(batch);
        }
        player.draw(batch);
        if (state == STATE_DEAD) {
            font.draw(batch, "GAME OVER   COMBO TOTAL " + combo.getTotalScore(), 250, 330);
            font.draw(batch, "click or press a key", 320, 280);
        }
        batch.end();
        stage.draw();
    }

    @Override
    public final void resize(int width, int height) {
        // Keeps a fixed 960x540 virtual area whatever the window size.
        stage.setViewport(960, 540, true);
    }

    @Override
    public final void show() {
        // The stage takes input, so buttons, dialogs and the restart listener receive clicks and
        // keys.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public final void hide() {
        // Disposes every cached texture and the stage, so a hidden screen is not shown again; a
        // new PlayScreen is built instead.
        for (TextureAsset texture : textures.values()) {
            texture.dispose();
        }
        stage.dispose();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
    }
}
