/*
 * Abstract type joining BaseHandler and ThreadHandler, with no members of its own.
 */
package crashhandler;

import handlers.BaseHandler;
import handlers.ThreadHandler;

public abstract class CrashHandlerBase extends BaseHandler implements ThreadHandler {

}
