/*
 * Forwards each observer change to the pairing service. Kind 0 reports it as a connect-service
 * observation and any other kind as a pairing-service observation, passing the integer on
 * unchanged.
 */
package unnamed;

import com.dorvitra.activation.adb.AdbMdnsObserver;
import com.dorvitra.activation.adb.AdbPairingService;

public final class PairingObserver
	implements AdbMdnsObserver {

	public final int kind;

	public final AdbPairingService service;

	public PairingObserver(AdbPairingService service, int i) {
		this.kind = i;
		this.service = service;
	}

	@Override
	public final void onChanged(int i) {
      int kind = this.kind;
      AdbPairingService service = this.service;
		switch (kind) {
			case 0: {
        AdbPairingService.onConnectServiceObserved(service, i);
              return;
        }
			default: {
              AdbPairingService.onPairingServiceObserved(service, i);
			}
		}

	}
}
