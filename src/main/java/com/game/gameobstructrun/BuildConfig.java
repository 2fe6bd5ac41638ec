package com.game.gameobstructrun;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
