/*
 * Turns the SOAP response document for one backend action into the matching result object. The
 * constructor stores the originating Controller and the parsed Document, and every public method
 * starts by calling getResultElementForAction, which uses request.getId() to find the action's
 * result element. Most methods then pass that element to getExecutionStatusFields, which fills the
 * status code, label and detail and throws BackendException when the result is not on. Only after
 * that check do they walk the named child lists into records. Logout, GetSystemInfo,
 * UpdateManagement and UpdateDeviceManagement skip the check and return whatever status the
 * response holds.
 */
package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.comm.BackendException;
import com.zenbetor.vitotrol.comm.data.dto.DeviceData;
import com.zenbetor.vitotrol.comm.data.dto.MessageData;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.vitocomupdate.DeviceUpdateInfo;
import com.zenbetor.vitotrol.controller.vitocomupdate.ReleaseStatus;
import com.zenbetor.vitotrol.controller.vitocomupdate.ReleaseUpdateInfo;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateStatus;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.Reflective;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VitoDataResponseParser implements Reflective {
	
	/**
	 * Log tag, taken from the simple class name, used for the warnings and errors below.
	 */
	private final static String TAG = VitoDataResponseParser.class.getSimpleName();
	
	/**
	 * Supplies the action id that getResultElementForAction builds element names from, and the
	 * current installation id for the notification channel and error history parsers.
	 */
	private Controller request;
	/**
	 * The whole response, which the constructor sets once; each parser method reads it again from
	 * the soap:Body.
	 */
	private Document responseDocument;
	
	/**
	 * Both arguments must belong to the same call, because the result element is looked up under
	 * request.getId(); a parser built for one action finds no result element in another action's
	 * response.
	 */
	public VitoDataResponseParser(Controller request, Document response) {
		this.request = request;
		this.responseDocument = response;
	}
	
	/**
	 * Returns only the status fields; a failed result never gets this far, because
	 * getExecutionStatusFields throws first.
	 */
	public NoopStatusCommand Register() throws BackendException {
		Node root = getResultElementForAction();
		
		NoopStatusCommand result = new NoopStatusCommand();
		getExecutionStatusFields(root, result);
		
		return result;
	}

	/**
	 * Parses the same way as Register: a status-only result that throws BackendException on
	 * failure.
	 */
	public NoopStatusCommand RegisterAccount() throws BackendException {
		Node root = getResultElementForAction();
		
		NoopStatusCommand result = new NoopStatusCommand();
		getExecutionStatusFields(root, result);
		
		return result;
	}
	/**
	 * 
	 * @return a parsed Result Element
	 */
	public SettingFlagCommand Logout(){
		// Boolean.parseBoolean gives true only for the text "true", in any case, and false for
		// anything else, null included. No status check is made, so a failed logout comes back as
		// enabled == false rather than as an exception.
		Node root = getResultElementForAction();
		Boolean loggedOut = Boolean.parseBoolean(XmlUtils.getNodeText(root));
		
		SettingFlagCommand result = new SettingFlagCommand();
		
		result.enabled = loggedOut;
		
		return result;
	}

	/**
	 * Builds a tree of installations, each holding its devices, each holding its circuits, from
	 * the nested lists AnlageListe, GeraeteListe and Heizkreise.
	 */
	public EntryBatchWrite GetDevices() throws BackendException{
		Node root = getResultElementForAction();
		
		EntryBatchWrite result = new EntryBatchWrite();
		getExecutionStatusFields(root, result);
		
		// findChild is called on its result at once, so a response without AnlageListe leaves
		// nothing to call getChildNodes on.
		NodeList nodes = XmlUtils.findChild(root, "AnlageListe").getChildNodes();
		final int n_installations = nodes.getLength();
		for(int i=0; i<n_installations; i++) {
			final Node n = nodes.item(i);
			if(XmlUtils.getNodeText(XmlUtils.findChild(n, "AnlageId")) == null)
				continue; // Skip entries without an installation id
			
			Installation installation = parseInstallation(n);
			// n_installations counts every child node of the list, including ones skipped above,
			// so active is true only when AnlageListe has exactly one child node; with two
			// installations, both are left inactive.
			installation.active = n_installations == 1;
			
			// Walk through the devices of the installation
			Node devices = XmlUtils.findChild(n, "GeraeteListe");
			NodeList deviceNodes = devices.getChildNodes();
			final int n_devices = deviceNodes.getLength();
			for(int j=0; j<n_devices; j++) {
				final Node m = deviceNodes.item(j);
				if(XmlUtils.getNodeText(XmlUtils.findChild(m, "GeraetId")) == null)
					continue; // Skip entries without a device id
				// The device takes its installationId from the installation parsed above, so
				// devices are tied to their parent by id as well as by nesting.
				DeviceRecord dev = parseDevice(installation, m);
				
				// Walk trough the circuits of the device
				Node circuits = XmlUtils.findChild(m, "Heizkreise");
				NodeList circuitNodes = circuits.getChildNodes();
				final int n_circuits = circuitNodes.getLength();
				for(int k=0; k<n_circuits; k++) {
					final Node o = circuitNodes.item(k);
					if(XmlUtils.getNodeText(XmlUtils.findChild(o, "HeizkreisId")) == null)
						continue; // Skip entries without a circuit id
					// A circuit is keyed by installation id, device id and its own HeizkreisId, so
					// two devices may reuse the same circuit number.
					Circuit circuit = new Circuit(installation.id,
							dev.id, XmlUtils.getNodeInt(XmlUtils.findChild(o, "HeizkreisId")));
					circuit.setDescription(XmlUtils.getNodeText(XmlUtils.findChild(o, "HeizkreisBezeichnung")));
					circuit.setOrderPos(k); // The index in the list is used as order position
					// All parsed circuits start out active in the app, whatever their earlier
					// state.
					circuit.setActiveInApp(true);
					dev.addItem(circuit);
				}
				
				// The device is added only after all its circuits are attached.
				installation.addItem(dev);
			}
			
			result.addEntry(installation);
		}
		
        return result;
    }

    /**
     * @return the state of the notification channels as configured in the vitodata backend
     * @throws BackendException
     */
    public ResponseBase GetNotificationChannels() throws BackendException {
        Node root = getResultElementForAction();
        
        DataPointBatchWrite result = new DataPointBatchWrite();
        getExecutionStatusFields(root, result);
        
        // Each child of NotificationChannels is one channel, with its own Values list of contacts.
        NodeList nodeList = XmlUtils.findChild(root, "NotificationChannels").getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);

            // Read the contacts for this channel
            List<NotificationContact> contacts = new ArrayList<NotificationContact>();
            // One NotificationContact per Values child, pairing the Value and Language texts in
            // document order; duplicates are kept.
            NodeList valueList = XmlUtils.findChild(child, "Values").getChildNodes();
            for (int j = 0; j < valueList.getLength(); j++) {
                Node value = valueList.item(j);
                String contact = XmlUtils.getNodeText(XmlUtils.findChild(value, "Value"));
                String language = XmlUtils.getNodeText(XmlUtils.findChild(value, "Language"));
                contacts.add(new NotificationContact(contact, language));
            }
            
            // Channel data
            long installationId = request.getInstallation().getInstallationId();
            // The installation id comes from the request's current installation, not from the
            // response, so all channels are filed under that installation.
            int channel = XmlUtils.getNodeInt(XmlUtils.findChild(child, "Channel"));
            // A missing IsChecked is read as disabled.
            boolean enabled = XmlUtils.getNodeBoolean(XmlUtils.findChild(child, "IsChecked"), false);
            NotificationChannel notificationChannel;
            // Channel is an index into ChannelType.values(); any number from 0 to one less than
            // the enum size is kept, and a negative or larger number is logged below and dropped
            // with its contacts.
            if(channel >= 0 && channel < ChannelType.values().length) {
                notificationChannel = new NotificationChannel(installationId, ChannelType.values()[channel]);
                notificationChannel.setContacts(contacts);
                notificationChannel.setEnabled(enabled);
                result.addEntry(notificationChannel);
            } else {
                // The upper bound in the message is values().length - 1; with three enum constants
                // it reads "from 0 to 2".
                AppLog.warn(TAG, "Received channel=" + channel + " but only channels from 0 to " 
                            + (ChannelType.values().length-1) + " are supported. The channel will be ignored.");
            }
        }

        return result;
    }

    /**
     * 
     * @return the result of sending the notification channel update to the vitodata backend
     * @throws BackendException
     */
    public ResponseBase SetNotificationChannels() throws BackendException {
        Node root = getResultElementForAction();
        
        // No data is read besides the status; failure surfaces as BackendException.
        NoopDataCommand result = new NoopDataCommand();
        getExecutionStatusFields(root, result);

        return result;
    }

    /**
     * Creates an Installation object from the node
     *
     * @return Parsed Installation instance
     */
    private Installation parseInstallation(final Node node) {
        // Fields are copied one to one from the installation node; boolean flags default to false
        // when missing.
        Installation installation = new Installation();

        installation.id = XmlUtils.getNodeInt(XmlUtils.findChild(node, "AnlageId"));
        installation.name = XmlUtils.getNodeText(XmlUtils.findChild(node, "AnlageName"));
        installation.location = XmlUtils.getNodeText(XmlUtils.findChild(node, "AnlageStandort"));
        installation.type = XmlUtils.getNodeText(XmlUtils.findChild(node, "AnlageTyp"));
        // Both flags fall back to false, unlike parseDevice, where IstVerbunden falls back to
        // true.
        installation.hasErrors = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "HatFehler"), false);
        installation.isConnected = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "IstVerbunden"), false);

        // updated is the time of parsing, not a time taken from the response.
        Calendar calendar = Calendar.getInstance();
        long updated = calendar.getTimeInMillis();
        installation.updated = updated;

        return installation;
    }

    /**
     * Creates an Device object from the node
     *
     * @return Parsed Device instance
     */
    private DeviceRecord parseDevice(Installation i, final Node d) {
        // The device inherits its installation id from the already parsed installation rather than
        // reading one from its own node.
        DeviceRecord dev = new DeviceRecord();
        dev.id = XmlUtils.getNodeInt(XmlUtils.findChild(d, "GeraetId"));
        dev.installationId = i.id;
        dev.name = XmlUtils.getNodeText(XmlUtils.findChild(d, "GeraetName"));
        dev.type = XmlUtils.getNodeText(XmlUtils.findChild(d, "GeraetTyp"));
        // A device without IstVerbunden counts as connected, while a device without HatFehler
        // counts as error free.
        dev.isConnected = XmlUtils.getNodeBoolean(XmlUtils.findChild(d, "IstVerbunden"), true);
        dev.hasErrors = XmlUtils.getNodeBoolean(XmlUtils.findChild(d, "HatFehler"), false);

        return dev;
    }
	
	/**
	 * Reads the TypeInfoListe datapoints into a DatapointWriter; a failed status throws in
	 * getExecutionStatusFields before any datapoint is read.
	 */
	public DatapointWriter GetTypeInfo() throws BackendException {
		Node root = getResultElementForAction();
		
		DatapointWriter result = new DatapointWriter();
		getExecutionStatusFields(root, result);
		
		// After getExecutionStatusFields returns, isOn() is already true, so this test only guards
		// the datapoint walk.
		if (result.isOn()) {
        	if (!result.isSupportedType()) {
	        	// The datapoints are read only when isSupportedType() is false; otherwise the
	        	// result carries the status fields alone.
	        	NodeList dp_nodes = XmlUtils.findChild(root, "TypeInfoListe").getChildNodes();
	      		for (int i=0; i<dp_nodes.getLength(); i++) {
	      			Node n = dp_nodes.item(i);
	      			
	      			// The record is built before validation, so a node that fails
	      			// hasRequiredFields simply leaves it unused.
	      			DatapointRecord dp = new DatapointRecord();

					// Make sure that all required fields for a valid datapoint are present
					if(!DatapointValidator.hasRequiredFields(n)) {
						continue;
					}
	      			
	      			// For some datapoints the id looks like f.ex. 3454-0 or only 3454,
	      			// For these compute the id and the orderPos	      			
	      			String id = XmlUtils.getNodeText(XmlUtils.findChild(n, "DatenpunktId"));
	      			// A DatenpunktId with a dash splits into datapoint id and order position:
	      			// "3454-2" gives datapointId 3454 and orderPos 2. Integer.parseInt throws
	      			// NumberFormatException if either part is not a number.
	      			if (id != null && id.indexOf('-') != -1) {
	      			    dp.datapointId = Integer.parseInt(id.substring(0, id.indexOf('-')));
	      				dp.orderPos = Integer.parseInt(id.substring(id.indexOf('-') + 1));
	      				// With "3454-2" the local id is 3454 * 100 + 2 = 345402; ids stay distinct
	      				// only while orderPos is between 0 and 99.
	      				dp.id = dp.datapointId * 100 + dp.orderPos; // local id combines datapoint id and order position
	      			} else {
	      				// Plain ids such as "3454" become the local id directly, leaving
	      				// datapointId and orderPos at their defaults.
	      				dp.id = XmlUtils.getNodeInt(XmlUtils.findChild(n, "DatenpunktId"));
	      			}
	      			dp.type = XmlUtils.getNodeText(XmlUtils.findChild(n, "DatenpunktTyp"));
	      			
	      			// Each datapoint carries its own installation, device and circuit ids from the
	      			// node.
	      			dp.installationId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "AnlageId"));
	      			dp.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "GeraetId"));
	      			dp.name = XmlUtils.getNodeText(XmlUtils.findChild(n, "DatenpunktName"));
	      			dp.switchingType = XmlUtils.getNodeInt(XmlUtils.findChild(n, "DatenpunktTypWert"));
	      			dp.minimumValue = XmlUtils.getNodeText(XmlUtils.findChild(n, "MinimalWert"));
	      			dp.maximumValue = XmlUtils.getNodeText(XmlUtils.findChild(n, "MaximalWert"));
	      			dp.units = XmlUtils.getNodeText(XmlUtils.findChild(n, "EinheitBezeichnung"));
	      			dp.dpGroup = XmlUtils.getNodeText(XmlUtils.findChild(n, "DatenpunktGruppe"));
	      			
	      			dp.circuitId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "HeizkreisId"));
	      			dp.defaultValue = XmlUtils.getNodeText(XmlUtils.findChild(n, "Auslieferungswert"));
	      			
	      			// A missing IstLesbar counts as readable, and a missing IstSchreibbar counts
	      			// as read only.
	      			dp.readable = XmlUtils.getNodeBoolean(XmlUtils.findChild(n, "IstLesbar"), true);
	      			dp.writable = XmlUtils.getNodeBoolean(XmlUtils.findChild(n, "IstSchreibbar"), false);

					// Add datapoint to result only if it is considered valid
					if(DatapointValidator.isValid(dp)) {
						// Datapoints that fail DatapointValidator.isValid are dropped without a
						// log entry.
						result.addDatapoint(dp);
					}
	      		}
        	}
        }
		
        return result;
    }

	/**
	 * 
	 * @return a confirmation of the refresh data call
	 * @throws BackendException 
	 */
	public StatusRequestCommand RefreshData() throws BackendException	{
		return getRefreshOrWriteDataResult();
	}

	/**
	 * 
	 * @return a confirmation of the write data call
	 * @throws BackendException 
	 */
	public StatusRequestCommand WriteData() throws BackendException {
		return getRefreshOrWriteDataResult();
	}
	
	/**
	 * 
	 * @return a confirmation of the refresh error history call
	 * @throws BackendException 
	 */
	public StatusRequestCommand RefreshErrorHistory() throws BackendException {
		return getRefreshOrWriteDataResult();
	}

	/**
	 * 
	 * @return a confirmation of the write timesheet call
	 * @throws BackendException 
	 */
	public StatusRequestCommand WriteTimesheetData() throws BackendException {
		return getRefreshOrWriteDataResult();
	}
	
	/**
	 * Shared by the four refresh and write methods above, whose responses differ only in the
	 * action name used to find the result element.
	 */
	private StatusRequestCommand getRefreshOrWriteDataResult() throws BackendException {
		Node root = getResultElementForAction();
		
		StatusRequestCommand result = new StatusRequestCommand();
		getExecutionStatusFields(root, result);
		// The AktualisierungsId is also stored in result.detail by getExecutionStatusFields; here
		// it becomes the requestId that the status polls below are given.
		result.requestId = XmlUtils.getNodeText(XmlUtils.findChild(root, "AktualisierungsId"));
		
		return result;
	}
	
	/**
	 * 
	 * @return the status of a refresh data request
	 * @throws BackendException 
	 */
	public UpdateStatusCommand RequestRefreshStatus(String requestId) throws BackendException {
		return getRefreshOrWriteRequestStatusResult(requestId);
	}

	/**
	 * 
	 * @return the status of a write data request
	 * @throws BackendException 
	 */
	public UpdateStatusCommand RequestWriteStatus(String requestId) throws BackendException {
		return getRefreshOrWriteRequestStatusResult(requestId);
	}
	
	/**
	 * Shared by both status polls; the requestId passed in is echoed into the result, not read
	 * from the response.
	 */
	private UpdateStatusCommand getRefreshOrWriteRequestStatusResult(String requestId) throws BackendException {
		Node root = getResultElementForAction();
		
		UpdateStatusCommand result = new UpdateStatusCommand(requestId);
		getExecutionStatusFields(root, result);
		
		// The raw Status integer is handed to setStatus, which turns it into the update state.
		result.setStatus(XmlUtils.getNodeInt(XmlUtils.findChild(root, "Status")));
		
		return result;
	}
	
	/**
	 * One ValueRecord per DatenwerteListe child, with value and timestamp kept as the response
	 * text, unparsed and unvalidated.
	 */
	public ItemBatchWrite GetData() throws BackendException {
		Node root = getResultElementForAction();
		
		ItemBatchWrite result = new ItemBatchWrite();
		getExecutionStatusFields(root, result);

      	// Unlike GetDevices, entries without ids are not skipped; each child node becomes a
      	// record.
      	NodeList dp_nodes = XmlUtils.findChild(root, "DatenwerteListe").getChildNodes();
      	
  		for (int i=0; i<dp_nodes.getLength(); i++) {
  			Node n = dp_nodes.item(i);
  			
  			ValueRecord dp = new ValueRecord();
  			
  			dp.installationId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "AnlageId"));
  			dp.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "GeraetId"));
  			dp.datapointId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "DatenpunktId"));
  			dp.value = XmlUtils.getNodeText(XmlUtils.findChild(n, "Wert"));
  			dp.timestamp = XmlUtils.getNodeText(XmlUtils.findChild(n, "Zeitstempel"));
  			
  			result.addItem(dp);
  		}
  		
        return result;
    }
	
	/**
	 * Reads FehlerListe, where each entry carries its own installation and device ids.
	 */
	public ErrorHistoryReplaceDevice GetErrorHistory() throws BackendException {
		Node root = getResultElementForAction();
		
		ErrorHistoryReplaceDevice result = new ErrorHistoryReplaceDevice();
		getExecutionStatusFields(root, result);
		
		NodeList nodes = XmlUtils.findChild(root, "FehlerListe").getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			Node n = nodes.item(i);
			
			ErrorHistoryEntry entry = new ErrorHistoryEntry();
			
			entry.installationId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "AnlageId"));
			entry.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(n, "GeraetId"));
			entry.errorCode = XmlUtils.getNodeText(XmlUtils.findChild(n, "FehlerCode"));
			entry.message = XmlUtils.getNodeText(XmlUtils.findChild(n, "FehlerMeldung"));
			entry.timestamp = XmlUtils.getNodeText(XmlUtils.findChild(n, "Zeitstempel"));
			// An entry without FehlerIstAktiv is treated as no longer active.
			entry.active = XmlUtils.getNodeBoolean(XmlUtils.findChild(n, "FehlerIstAktiv"), false);
			
			result.addEntry(entry);
		}
		
        return result;
    }

    /**
     * Fetch error history for the current installation
     *
     * @throws BackendException
     */
    public ErrorHistoryReplaceInstallation GetErrorHistoryForInstallation() throws BackendException {
        // The installation id is read from the request before the response is touched; every entry
        // gets it because DeviceFaultList entries carry only a DeviceId.
        int installationId = request.getInstallation().getInstallationId();

        Node root = getResultElementForAction();

        ErrorHistoryReplaceInstallation history = new ErrorHistoryReplaceInstallation();
        getExecutionStatusFields(root, history);

        // This list uses English element names, unlike FehlerListe in GetErrorHistory.
        NodeList nodes = XmlUtils.findChild(root, "DeviceFaultList").getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);

            ErrorHistoryEntry entry = new ErrorHistoryEntry();
            entry.errorId = XmlUtils.getNodeText(XmlUtils.findChild(node, "Id"));
            entry.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(node, "DeviceId"));
            entry.errorCode = XmlUtils.getNodeText(XmlUtils.findChild(node, "FaultCode"));
            entry.message = XmlUtils.getNodeText(XmlUtils.findChild(node, "FaultMessage"));
            entry.timestamp = XmlUtils.getNodeText(XmlUtils.findChild(node, "Timestamp"));
            entry.active = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "IsActive"), false);
            // Set from the request, as the entries themselves carry no installation id.
            entry.installationId = installationId;

            // A missing IsAcknowledged counts as not yet acknowledged.
            entry.acknowledged = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "IsAcknowledged"), false);

            history.addEntry(entry);
        }
        return history;
    }

    /**
     * Acknowledge errors for current installation
     *
     * @throws BackendException
     */
    public AcknowledgeErrorsResult AcknowledgeErrors() throws BackendException {
        Node root = getResultElementForAction();

        // Status only; the returned result's executeForId does no database work and returns 0.
        AcknowledgeErrorsResult result = new AcknowledgeErrorsResult();
        getExecutionStatusFields(root, result);

        return result;
    }

    /**
     * Builds the SwitchingType rules of a time program: limits, precision, the allowed values with
     * their names, and whether periods may overlap.
     */
    public EntryWrite GetTimesheetType() throws BackendException {
		Node root = getResultElementForAction();
		
		EntryWrite result = new EntryWrite();
		getExecutionStatusFields(root, result);
		
		SwitchingType schedule = new SwitchingType();
		schedule.maxSwitchingCount = XmlUtils.getNodeInt(XmlUtils.findChild(root, "MaxAnzahlSchaltzeiten"));
		schedule.minuteAccuracy = XmlUtils.getNodeInt(XmlUtils.findChild(root, "GenauigkeitMinuten"));
		// GueltigeWerte and GueltigeWerteNamen are paired by position: the value at index i takes
		// the name at index i.
		NodeList validValuesNodes = XmlUtils.findChild(root, "GueltigeWerte").getChildNodes();
		NodeList validValuesNamesNodes = XmlUtils.findChild(root, "GueltigeWerteNamen").getChildNodes();
		int numNodes = validValuesNodes.getLength();
		// Both arrays are sized from the values list only, so any extra names are ignored.
		int[] validValues = new int[numNodes];
		String[] validValuesNames = new String[numNodes];
		schedule.possibleValues = validValues;
		schedule.possibleValueNames = validValuesNames;
		for (int i = 0; i < numNodes; i++) {
			// Items are read directly, without findChild, so each child of GueltigeWerte is itself
			// a value node.
			validValues[i] = XmlUtils.getNodeInt(validValuesNodes.item(i));
			validValuesNames[i] = XmlUtils.getNodeText(validValuesNamesNodes.item(i));
		}
		// A missing UeberlappungErlaubt counts as overlap allowed.
		schedule.overlappingAllowed = XmlUtils.getNodeBoolean(XmlUtils.findChild(root, "UeberlappungErlaubt"), true);
        schedule.switchingType = XmlUtils.getNodeInt(XmlUtils.findChild(root, "SchaltzeitTyp"));

		result.setEntry(schedule);
		
        return result;
    }

    /**
     * Reads one SchaltsatzDaten block: the datapoint it belongs to and its Schaltzeiten periods.
     */
    public SwitchingTimeWrite GetTimesheetData() throws BackendException {
		Node root = getResultElementForAction();
		
		SwitchingTimeWrite result = new SwitchingTimeWrite();
		getExecutionStatusFields(root, result);

		// The installation, device and datapoint ids are read once from the block and copied into
		// each switching time below.
		Node schedule = XmlUtils.findChild(root, "SchaltsatzDaten");
		result.installationId = XmlUtils.getNodeInt(XmlUtils.findChild(schedule, "AnlageId"));
		result.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(schedule, "GeraetId"));
		result.datapointId = XmlUtils.getNodeInt(XmlUtils.findChild(schedule, "DatenpunktId"));

		// Each Schaltzeiten child is one period with weekday, position, start and end times, and a
		// level.
		NodeList schedulesNodes = XmlUtils.findChild(schedule, "Schaltzeiten").getChildNodes();
		int numNodes = schedulesNodes.getLength();

		SwitchingTimeCollector switchingTimes = new SwitchingTimeCollector();

		for (int i = 0; i < numNodes; i++) {
			Node n = schedulesNodes.item(i);
			
			SwitchingTime entry = new SwitchingTime();
			entry.installationId = result.installationId;
			entry.deviceId = result.deviceId;
			entry.datapointId = result.datapointId;
			// The weekday code is mapped with Weekday.fromCode, and ZeitVon and ZeitBis are parsed
			// with TimeOfDay.parse.
			entry.weekday = Weekday.fromCode(XmlUtils.getNodeText(XmlUtils.findChild(n, "Wochentag")));
			entry.orderPos = XmlUtils.getNodeInt(XmlUtils.findChild(n, "Position"));
			entry.setStart(TimeOfDay.parse(XmlUtils.getNodeText(XmlUtils.findChild(n, "ZeitVon"))));
			entry.setEnd(TimeOfDay.parse(XmlUtils.getNodeText(XmlUtils.findChild(n, "ZeitBis"))));

            // Every Wert is mapped through the heat pump level set, whatever the device.
            TimeProgramLevelSet levels = TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP;
            entry.setLevel(levels.levelForValue(XmlUtils.getNodeInt(XmlUtils.findChild(n, "Wert"))));

			switchingTimes.add(entry);
		}
		
		// Return the collected switching times
        result.setSwitchingTimes(switchingTimes.getAll());
        // The SwitchingTimeCollector gathers the entries and hands its getAll() list to the
        // result.
        return result;
    }
	
	
	/**
	 * Fills ContactDetails from four child texts after the status check.
	 */
	public ContactDetails Login() throws BackendException {
		Node root = getResultElementForAction();
		
		ContactDetails result = new ContactDetails();
		getExecutionStatusFields(root, result);
		
		// getChildText is used here, as in GetUpdateInfo and ReleaseUpdate, instead of the
		// findChild plus getNodeText pair used elsewhere.
		result.email = XmlUtils.getChildText(root, "TechVersion");
		result.salutationCode = XmlUtils.getChildText(root, "Anrede");
		result.firstName = XmlUtils.getChildText(root, "Vorname");
		result.lastName = XmlUtils.getChildText(root, "Nachname");
		
		return result;
	}
	
	/**
	 * One DeviceUpdateInfo per UpdateDeviceInfoList child, added straight to result.entries.
	 */
	public EntryListCommand GetUpdateInfo() throws BackendException {
		Node root = getResultElementForAction();
		
		EntryListCommand result =  new EntryListCommand();
		getExecutionStatusFields(root, result);
		
		NodeList nodes = XmlUtils.findChild(root, "UpdateDeviceInfoList").getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			Node n = nodes.item(i);
			// Integer.parseInt throws NumberFormatException when DeviceId or UpdateStatus is
			// missing or not a number, which ends the whole parse.
			int deviceId = Integer.parseInt(XmlUtils.getChildText(n, "DeviceId"));
			UpdateStatus updateStatus = UpdateStatus.fromCode(Integer.parseInt(XmlUtils.getChildText(n, "UpdateStatus")));
			String currentVersion = XmlUtils.getChildText(n, "CurrentVersion");
			String updateToVersion = XmlUtils.getChildText(n, "UpdateToVersion");
			
			DeviceUpdateInfo entry = new DeviceUpdateInfo(deviceId, updateStatus, currentVersion, updateToVersion);
			result.entries.add(entry);
		}
		
        return result;
    }
	
	/**
	 * One ReleaseUpdateInfo per ReleaseUpdateInfoList child, added to result.items.
	 */
	public ItemListCommand ReleaseUpdate() throws BackendException {
		Node root = getResultElementForAction();
		
		ItemListCommand result =  new ItemListCommand();
		getExecutionStatusFields(root, result);
		
		NodeList nodes = XmlUtils.findChild(root, "ReleaseUpdateInfoList").getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			Node n = nodes.item(i);
			int deviceId = Integer.parseInt(XmlUtils.getChildText(n, "DeviceId"));
			String updateToVersion = XmlUtils.getChildText(n, "UpdateToVersion");
			// ReleaseType goes through UpdateTiming.fromValue and ReleaseStatus through
			// ReleaseStatus.fromCode, each after Integer.parseInt.
			UpdateTiming releaseType = UpdateTiming.fromValue(Integer.parseInt(XmlUtils.getChildText(n, "ReleaseType")));
			ReleaseStatus releaseStatus = ReleaseStatus.fromCode(Integer.parseInt(XmlUtils.getChildText(n, "ReleaseStatus")));
			
			ReleaseUpdateInfo entry = new ReleaseUpdateInfo(deviceId, updateToVersion, releaseType, releaseStatus);
			result.items.add(entry);
		}
		
        return result;
    }
	
	/**
	 * Builds per-installation connection and error state, with one MessageData per device nested
	 * beneath each installation.
	 */
	public InstallationUpdateCommand GetStateOfConnection() throws BackendException{
		Node root = getResultElementForAction();
		
		InstallationUpdateCommand result = new InstallationUpdateCommand();
		getExecutionStatusFields(root, result);
		
		NodeList nodes = XmlUtils.findChild(root, "AnlageStatusListe").getChildNodes();
		for (int i=0; i<nodes.getLength(); i++) {
			// parseInstallationState reads the installation's id and flags; the devices come from
			// its GeraetStatusListe below.
			DeviceData entry = parseInstallationState(nodes.item(i));
			
			// findChild is called on the same item again to reach the installation's device list.
			Node gerateState = XmlUtils.findChild(nodes.item(i), "GeraetStatusListe");
			NodeList geraeteNodes = gerateState.getChildNodes();
			for(int k=0; k<geraeteNodes.getLength(); k++) {
				// Each device state carries its parent installation's id through parseDeviceState.
				MessageData geraet = parseDeviceState(entry, geraeteNodes.item(k));
				entry.messages.add(geraet);
			}
			
			// The installation is added after its device list has been filled.
			result.addInstallation(entry);
		}
		
		return result;
	}
	
	/**
	 * No status check, so a failure code is returned inside SystemInfo instead of thrown.
	 */
	public SystemInfo GetSystemInfo(){
		Node root = getResultElementForAction();
		
		// Arguments are passed in the order Ergebnis, ErgebnisText, Data.
		SystemInfo result = new SystemInfo(
				XmlUtils.getNodeInt(XmlUtils.findChild(root, "Ergebnis")),
				XmlUtils.getNodeText(XmlUtils.findChild(root, "ErgebnisText")),
				XmlUtils.getNodeText(XmlUtils.findChild(root, "Data"))
		);
		
		return result;
	}

	/**
	 * Creates a DeviceData object from the node
	 * 
	 * @return instance
	 */
	private DeviceData parseInstallationState(final Node node) {
		// Missing HatFehler and IstVerbunden both count as false.
		DeviceData entry = new DeviceData();

		entry.id = XmlUtils.getNodeInt(XmlUtils.findChild(node, "AnlageId"));
		entry.hasErrors = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "HatFehler"), false);
		entry.connected = XmlUtils.getNodeBoolean(XmlUtils.findChild(node, "IstVerbunden"), false);
		
		return entry;
	}
	
	/**
	 * The MessageData id is set to the parent installation's id, and deviceId identifies the
	 * device.
	 */
	private MessageData parseDeviceState(DeviceData entry, final Node dev) {
		MessageData info = new MessageData();
		info.deviceId = XmlUtils.getNodeInt(XmlUtils.findChild(dev, "GeraetId"));
		// entry.id must already be set, so parseInstallationState has to run before this method.
		info.id = entry.id;
		info.read = XmlUtils.getNodeBoolean(XmlUtils.findChild(dev, "IstVerbunden"), true);
		info.acknowledged = XmlUtils.getNodeBoolean(XmlUtils.findChild(dev, "HatFehler"), false);
		return info;
	}

	private void getExecutionStatusFields(Node node, ResponseBase result) throws BackendException {
		// The German element names are tried first.
		result.statusCode = XmlUtils.getNodeInt(XmlUtils.findChild(node, "Ergebnis"));
		result.label = XmlUtils.getNodeText(XmlUtils.findChild(node, "ErgebnisText"));
		// Fall back to the English element names
		if(result.statusCode == -1 && result.label == null) {
			// Only when the German names give statusCode -1 and no label are the English Result
			// and ResultText read instead.
			result.statusCode = XmlUtils.getNodeInt(XmlUtils.findChild(node, "Result"));
			result.label = XmlUtils.getNodeText(XmlUtils.findChild(node, "ResultText"));
		}
		// AktualisierungsId is stored as detail for every action, not only for refresh and write.
		result.detail = XmlUtils.getNodeText(XmlUtils.findChild(node, "AktualisierungsId"));
		// A result that is not on raises BackendException carrying the status code and the result
		// object, so callers get either a successful result or an exception.
		if (!result.isOn())
			throw new BackendException("Request failed with resultCode: " + result.getStatusCode(), result, null);
	}

	/**
	 * Returns only the status code and label, without the English fallback and without throwing on
	 * failure.
	 */
	public ResponseBase UpdateManagement() {
		Node root = getResultElementForAction();
	
        // An anonymous ResponseBase whose executeForId does nothing and returns 0.
        ResponseBase result = new ResponseBase() {@Override
		public long executeForId(SQLiteDatabase db) {return 0;}};

		result.statusCode = XmlUtils.getNodeInt(XmlUtils.findChild(root, "Ergebnis"));
		result.label = XmlUtils.getNodeText(XmlUtils.findChild(root, "ErgebnisText"));

		return result;
	}

    /**
     * Parses exactly as UpdateManagement, with the same status fields and no failure check.
     */
    public ResponseBase UpdateDeviceManagement() {
		Node root = getResultElementForAction();
	
        ResponseBase result = new ResponseBase() {@Override
		public long executeForId(SQLiteDatabase db) {return 0;}};

		result.statusCode = XmlUtils.getNodeInt(XmlUtils.findChild(root, "Ergebnis"));
		result.label = XmlUtils.getNodeText(XmlUtils.findChild(root, "ErgebnisText"));

		return result;
	}

	/**
	 * For an action id "GetDevices" it looks for GetDevicesResponse in the first soap:Body, then
	 * falls back to GetDevicesResponseBody, and returns its GetDevicesResult child.
	 */
	private Node getResultElementForAction() {
		String responseNodeName = request.getId() + "Response";
		String bodyName = request.getId() + "Result";

		// Only the first soap:Body element in the document is used.
		Node body = responseDocument.getElementsByTagName("soap:Body").item(0);
		Node responseNode = XmlUtils.findChild(body, responseNodeName);
		// The fallback is tried only when the usual response element is missing, and the miss is
		// logged as an error even if the fallback then succeeds.
		if (responseNode == null) {
			// Some responses name the element <action>ResponseBody instead
			String responseNodeName2 = request.getId() + "ResponseBody";
			AppLog.error(TAG, "getResultElementForAction: " + responseNodeName + " element was not found, " +
					"performing workaround check for: " + responseNodeName2 + " element");

			responseNode = XmlUtils.findChild(body, responseNodeName2);
		}
		// The result element is searched for under whichever response element was found.
		return XmlUtils.findChild(responseNode, bodyName);
	}
}
