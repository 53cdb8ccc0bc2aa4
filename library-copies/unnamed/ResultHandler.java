/*
 * Callback that receives a result event together with its scope.
 */
package unnamed;

public interface ResultHandler {
    void handle(ResultEvent event, ResultScope scope);
}
