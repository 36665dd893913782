// Replacement for the bridge SDK: the type of the parsing errors a listener is told of; this
// replacement reports none.
package com.philips.lighting.model;

public class PHHueParsingError {
}
