package com.melmelor.rrbgk.gkquiz;

/**
 * A question of the important days quiz.
 */
public class Impdays extends Basic {
}
