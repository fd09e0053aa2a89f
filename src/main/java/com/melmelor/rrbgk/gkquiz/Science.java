package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the science quiz.
 */
public class Science extends Basic {
}
