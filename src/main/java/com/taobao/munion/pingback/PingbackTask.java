/*
 * Timer callback that flushes pending pingbacks through PingbackService and then asks the service
 * to schedule the next run, so sending always comes before rescheduling.
 */
package com.taobao.munion.pingback;

import java.util.TimerTask;

final class PingbackTask extends TimerTask
{
  final PingbackService service;

  PingbackTask(PingbackService paramPingbackService)
  {
    this.service = paramPingbackService;
  }

  @Override
  public final void run()
  {
    PingbackService.sendPending(this.service);
    this.service.reschedule();
  }
}
