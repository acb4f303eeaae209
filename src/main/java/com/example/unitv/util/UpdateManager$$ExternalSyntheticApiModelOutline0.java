/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.unitv.util;

public final /* synthetic */ class UpdateManager$$ExternalSyntheticApiModelOutline0 {
}
