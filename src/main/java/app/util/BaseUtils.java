/*
 * Declares no members of its own; it only extends CoreUtils.
 */
package app.util;

import common.CoreUtils;

public class BaseUtils extends CoreUtils {}
