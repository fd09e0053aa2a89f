package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the sports quiz.
 */
public class Sports extends Basic {
}
