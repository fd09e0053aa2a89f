package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the history quiz.
 */
public class History extends Basic {
}
