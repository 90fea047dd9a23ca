/*
 * Empty class with no fields or methods.
 */
package com.renvetor.justlearnhiraganakatakana.model;

public class Placeholder
{
}
