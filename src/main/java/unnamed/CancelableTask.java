/*
 * Task whose cancellation goes through an optional controller; without a controller, cancel does
 * nothing and isCancelled reports false.
 */
package unnamed;

public abstract class CancelableTask extends BaseTask {
   public Object payload;
   public String label;
   public String name;
   public String description;
   public CancellationHandle controller;

   public void cancel() {
      if (this.controller != null) {
         this.controller.cancel();
      }
   }

   public boolean isCancelled() {
      return this.controller != null && this.controller.cancelled;
   }
}
