package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the politics quiz.
 */
public class Politics extends Basic {
}
