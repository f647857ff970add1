/*
 * Declares an empty interface with no methods, fields or supertypes.
 */
package com.brivimex.atelier.data.api;

public interface AnswerInterface {

}
