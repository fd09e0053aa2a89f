package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the geography quiz.
 */
public class Geography extends Basic {
}
